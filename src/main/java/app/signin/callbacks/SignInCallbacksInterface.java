/*
 * Binder interface with a single callback for account-resolution responses.
 */
package app.signin.callbacks;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacksInterface extends IInterface {
    void onResolveAccount(zak response);
}
