/*
 * Immutable value describing the resend timer: whether it is shown, whether send-again can be
 * clicked, and the text to display. text is never null, and equals and hashCode compare all three
 * fields.
 */
package app.registration.sms;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SmsTimerState {
    private final boolean isTimerVisible;
    private final boolean sendAgainClickable;
    private final String text;

    public SmsTimerState() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields take their defaults: false, false and
        // an empty string.
        this(false, false, null, 7, null);
    }

    public SmsTimerState(boolean isTimerVisible, boolean sendAgainClickable, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.isTimerVisible = isTimerVisible;
        this.sendAgainClickable = sendAgainClickable;
        this.text = text;
    }

    /**
     * Each set bit replaces one argument with its default before the null check runs, so text may
     * be passed as null when bit 4 is set.
     */
    public SmsTimerState(boolean isTimerVisible, boolean sendAgainClickable, String text, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : isTimerVisible, (mask & 2) != 0 ? false : sendAgainClickable, (mask & 4) != 0 ? "" : text);
    }

    /**
     * Unlike the mask constructor, copy has no defaults, so every field must be supplied.
     */
    public final SmsTimerState copy(boolean isTimerVisible, boolean sendAgainClickable, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        return new SmsTimerState(isTimerVisible, sendAgainClickable, text);
    }

    public final boolean getSendAgainClickable() {
        return this.sendAgainClickable;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean isTimerVisible() {
        return this.isTimerVisible;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SmsTimerState)) {
            return false;
        }
        SmsTimerState that = (SmsTimerState)other;
        if(this.isTimerVisible != that.isTimerVisible) {
            return false;
        }
        if(this.sendAgainClickable != that.sendAgainClickable) {
            return false;
        }
        if(!Intrinsics.areEqual(this.text, that.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(this.isTimerVisible) * 31 + Boolean.hashCode(this.sendAgainClickable)) * 31 + this.text.hashCode();
    }

    @Override
    public String toString() {
        return "SmsTimerState(isTimerVisible=" + this.isTimerVisible + ", sendAgainClickable=" + this.sendAgainClickable + ", text=" + this.text + ")";
    }
}
