/*
 * Base for notifications that decide up front whether they should be posted or removed. A subclass
 * constructor stores an action code in action. ZaNotificationManager.handleAction reads that code
 * and, for code 2, calls createNotification, which delegates to buildNotification. The returned
 * ActionResult carries the builder, channel id and flags that postNotification applies, while
 * getTypes names the notification ids to cancel instead.
 */
package app.notifications;

import android.content.Context;

import app.obvetro.Flavorable;
import app.log.Logger;
import androidx.core.app.NotificationCompat;

public abstract class NotificationAction {
    /**
     * Action code, 0 until a subclass sets it; handleAction treats 0 as unknown, 2 as post and 3
     * as cancel.
     */
    protected int action = 0;
    protected int notificationId;

    /**
     * Immutable bundle handed to showNotification; its flags are ORed into Notification.flags
     * after the builder is built.
     */
    public static class ActionResult {
        private final NotificationCompat.Builder builder;
        private final String channelId;
        private final int flags;

        ActionResult(NotificationCompat.Builder builder, int flags, String channelId, Context context, Flavorable flavorApi) {
            this.builder = builder;
            this.channelId = channelId;
            this.flags = flags;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public int getFlags() {
            return this.flags;
        }

        public NotificationCompat.Builder getBuilder() {
            return this.builder;
        }
    }

    abstract protected NotificationAction.ActionResult buildNotification(Context context, Flavorable flavorApi);

    protected abstract int getShownResult();

    public abstract int[] getTypes();

    public NotificationAction(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getAction() {
        return this.action;
    }

    /**
     * Returns null unless the action is 2, so callers must check the result; handleAction has
     * already dropped code 0 before calling this.
     */
    NotificationAction.ActionResult createNotification(Context context, Flavorable flavorApi) {
        int currentAction = this.action;
        if (currentAction == 0) {
            Logger.warn("Notification action is unknown");
            return null;
        }
        if (currentAction == 2) {
            return buildNotification(context, flavorApi);
        }
        Logger.warn("Try sending network threat notification, but notification should not be sent");
        return null;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    /**
     * Anything not being posted ranks 1, and a posted one ranks by getShownResult; shouldNotify
     * lets priority 3 bypass the opt-in checks.
     */
    public int getPriority() {
        return this.action != 2 ? 1 : getShownResult();
    }
}
