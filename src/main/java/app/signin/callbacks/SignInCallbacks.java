package app.signin.callbacks;

import com.google.android.gms.signin.internal.zak;

/**
 * The stub forwards only transaction code 8 here; all other codes stop in the stub.
 */
public class SignInCallbacks extends SignInCallbacksStub {

    // Account resolution results are not handled.
    @Override
    public void onResolveAccount(zak response) {

    }
}
