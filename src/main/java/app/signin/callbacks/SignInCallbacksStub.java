/*
 * Receives sign-in callback transactions over Binder and routes them through dispatchTransaction.
 * The descriptor string passed to BinderStub names the interface. Subclasses implement
 * onResolveAccount, which runs only after the zak payload for its transaction has been read.
 */
package app.signin.callbacks;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import binder.BinderStub;
import binder.ParcelHelper;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacksInterface {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Every known code is read and acknowledged; only code 8 is forwarded.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
        // Each handled case reads its parcelables in the order the sender wrote them and then
        // calls finishRead; reading them in another order would misparse the later fields.
        switch (code) {
            case 3: {
                ConnectionResult connectionResult = (ConnectionResult) ParcelHelper.readParcelable(in, ConnectionResult.CREATOR);
                zaa payload = (zaa) ParcelHelper.readParcelable(in, zaa.CREATOR);
                ParcelHelper.finishRead(in);
            }
            break;

            case 4: {
                Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                ParcelHelper.finishRead(in);
            }
            break;

            case 6: {
                Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                ParcelHelper.finishRead(in);
            }
            break;

            case 7: {
                Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(in, GoogleSignInAccount.CREATOR);
                ParcelHelper.finishRead(in);
            }
            break;

            case 8: {
                zak response = (zak) ParcelHelper.readParcelable(in, zak.CREATOR);
                ParcelHelper.finishRead(in);
                // onResolveAccount runs before the no-exception reply is written, so an exception
                // it throws escapes before writeNoException.
                onResolveAccount(response);
            }
            break;

            case 9: {
                zag info = (zag) ParcelHelper.readParcelable(in, zag.CREATOR);
                ParcelHelper.finishRead(in);
            }
            break;

            default:
                // Unknown codes return false with nothing written to out.
                return false;
        }
        // Written for every handled code so the caller sees a successful reply.
        out.writeNoException();

        return true;
    }
}
