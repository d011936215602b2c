/*
 * Forwards an OnBackPressedCallback, together with the SendLogActivity captured at construction,
 * to SendLogActivity.onBackPressedCallback through Function1.
 */
package app.logs.ui;

import b.OnBackPressedCallback;

import com.velrino.za.logs.ui.SendLogActivity;

import zi.Function1;

/** Function wrapper for {@link SendLogActivity#onBackPressedCallback}. */
public final class SendLogActivityResultHandler implements Function1 {
    public final SendLogActivity activity;

    public SendLogActivityResultHandler(SendLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object callback) {
        // The argument is cast without a check; any other type throws ClassCastException.
        return SendLogActivity.onBackPressedCallback(activity, (OnBackPressedCallback) callback);
    }
}
