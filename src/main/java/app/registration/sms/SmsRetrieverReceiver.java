/*
 * Listens for Google Play services SMS Retriever broadcasts and passes a six-digit one-time code
 * to the subclass through onOtpReceived. register and unregister toggle a shared flag, so repeated
 * calls do nothing, and register must run before any broadcast can arrive. onReceive checks the
 * action, extras, status and message body in turn, logging and returning at the first check that
 * fails, and only when all pass does it look for the code.
 */
package app.registration.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import androidx.core.os.BundleCompat;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SmsRetrieverReceiver extends BroadcastReceiver {
    /**
     * Set after registerReceiver returns and cleared only when unregisterReceiver does not throw.
     */
    private boolean registered;

    // Finds the first standalone 6-digit code in the message.
    private final String extractOtp(String s) {
        // For "Code 123456 expires" the match is 123456; "1234567" and "A123456" do not match,
        // because \b needs a non-word character or the text edge on both sides of the six digits.
        Matcher matcher = Pattern.compile("\\b\\d{6}\\b").matcher(s);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    public abstract void onOtpReceived(String str);

    public final void register(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.registered) {
            return;
        }
        // Delivery is limited to broadcasters holding the Play services SEND permission, and the
        // filter admits only the SMS_RETRIEVED action.
        ContextCompat.registerReceiver(context, this, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), "com.google.android.gms.auth.api.phone.permission.SEND", null, 2);
        // Set only after registerReceiver returns, so if that call throws the flag stays false and
        // a later register tries again.
        this.registered = true;
    }

    public final void unregister(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!this.registered) {
            return;
        }
        try {
            context.unregisterReceiver(this);
            // If unregisterReceiver throws, for example because the receiver was already removed
            // elsewhere, this line is skipped, the flag stays true, and a later call tries again.
            this.registered = false;
        } catch (Exception e) {
            Logger.warn("sms-retriever: failed to unregister; message=" + e.getMessage());
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger.warn("sms-retriever: context or intent is null");
            return;
        }
        if (!Intrinsics.areEqual("com.google.android.gms.auth.api.phone.SMS_RETRIEVED", intent.getAction())) {
            Logger.warn("sms-retriever: unknown action");
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Logger.warn("sms-retriever: extras is null");
            return;
        }
        // BundleCompat reads the typed Parcelable in a way that works on both older and newer
        // Android API levels.
        Status status = BundleCompat.getParcelable(extras, "com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.class);
        if (status == null) {
            Logger.warn("sms-retriever: status is null");
            return;
        }
        int statusCode = status.getStatusCode();
        // Status code 0 is success; code 15 is logged as a timeout, and any other non-zero code
        // returns without logging.
        if (statusCode != 0) {
            if (statusCode != 15) {
                return;
            }
            Logger.warn("sms-retriever: timeout!");
            return;
        }
        String string = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        // A missing or empty body is treated as a failure, so extractOtp never receives null.
        if (string == null || string.length() == 0) {
            Logger.warn("sms-retriever: failed to extract the message");
            return;
        }
        String otp = extractOtp(string);
        if (otp != null) {
            Logger.info("sms-retriever: success!");
            // The subclass gets only the six digits, not the full message.
            onOtpReceived(otp);
            return;
        }
        Logger.warn("sms-retriever: failed to find otp in message");
    }
}
