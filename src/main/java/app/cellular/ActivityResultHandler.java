/*
 * Adapts an activity result callback to the view model: the single untyped argument is cast to
 * ActivityResult and handed, with the stored owner, to
 * PartnerRegistrationScreenKt.onCellularResultEntry.
 */
package app.cellular;

import androidx.activity.result.ActivityResult;

import zi.l_2;

public final class ActivityResultHandler implements l_2 {
    public final PartnerRegistrationViewModel owner;

    public ActivityResultHandler(PartnerRegistrationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object i(Object result) {
        return PartnerRegistrationScreenKt.onCellularResultEntry(this.owner, (ActivityResult) result);
    }
}
