package com.velrino.zonealarm.mobilesecurity.Notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import javax.inject.Inject
import app.log.Logger

/**
 * NotificationDeletedReceiver is a BroadcastReceiver that listens for
 * notification deletion events and updates internal state accordingly.
 *
 * It updates the internal "notification id" string stored in SharedPreferences.
 */
class NotificationDeletedReceiver : BroadcastReceiver() {

    /** Provides access to SharedPreferences for reading/writing notification states. */
    @Inject
    lateinit var sharedPreferences: SharedPreferences


    /**
     * Dependencies must be injected before sharedPreferences is read, because lateinit fields
     * throw until they are set.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Log the event for debugging purposes
        Logger.info("NotificationDeletedReceiver - onReceive")

        // Inject dependencies via the application's component
        val zaApplication: ZaApplication = context.applicationContext as ZaApplication
        val component = zaApplication.zaComponent
        component.inject(this)

        // Only the exact string "6" clears a single notification flag; any other value, or a
        // missing extra, resets the app notification id instead.
        if ("6" == intent.getStringExtra("notification_deletion_intent_extra")) {
            // Mark the notification as deleted using the appropriate position in the
            // notification id string (0/1 flag)
            markNotificationDeleted(intent, sharedPreferences)
        } else {
            // Reset the stored app notification ID to -1 to indicate no active app notification.
            clearAppNotificationId(sharedPreferences)
        }
    }

    companion object {
        /** ID of the first notification tracked in the notification id string. */
        private const val INITIAL_FCM_NOTIFICATION_ID = 1000

        /**
         * Marks a specific notification as deleted in the application's internal state.
         *
         * Updates the internal notification ID storage string so that the
         * notification is treated as no longer active.
         *
         * @param intent Intent containing the notification ID of the deleted notification
         * @param sharedPreferences Storage used to persist notification state
         */
        private fun markNotificationDeleted(intent: Intent, sharedPreferences: SharedPreferences) {

            // If the extra is missing, the id falls back to 1000, so position 0 is cleared.
            val notificationId = intent.getIntExtra("notification_id", INITIAL_FCM_NOTIFICATION_ID)
            val currentNotificationString = sharedPreferences.getString("notification_id", "0000000000")
            val notificationIdArray = currentNotificationString!!.toCharArray()
            // The position is the id minus 1000, so id 1003 clears the fourth character. With the
            // ten-character default, only ids 1000 to 1009 are in range; any other id throws
            // inside onReceive.
            notificationIdArray[notificationId - INITIAL_FCM_NOTIFICATION_ID] = '0'

            val notificationIdString = String(notificationIdArray)
            // commit() writes synchronously, so the flag is stored before the receiver returns.
            sharedPreferences
                    .edit()
                    .putString("notification_id", notificationIdString)
                    .commit()

            Logger.info("delete notification (id) = $notificationId")
        }


        /**
         * Resets the stored latest APP Notification ID to `-1` in SharedPreferences
         * This indicates that no active general app notification is present.
         *
         * @param sharedPreferences SharedPreferences instance used for reading/writing
         *                          notification IDs persistently across app restarts.
         */
        fun clearAppNotificationId(sharedPreferences: SharedPreferences) {
            // commit() rather than apply() makes the reset durable before onReceive finishes.
            sharedPreferences
                .edit()
                .putInt("APP_NOTIFICATION_ID", -1)
                .commit()
        }
    }
}
