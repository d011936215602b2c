/*
 * Each b call asks PartnerRegistrationViewModel.readCarrierName for the owner's value afresh;
 * nothing is cached here.
 */
package app.cellular;

import zi.a_2;

public final class ValueProvider implements a_2 {
    public final PartnerRegistrationViewModel owner;

    public ValueProvider(PartnerRegistrationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object b() {
        return PartnerRegistrationViewModel.readCarrierName(this.owner);
    }
}
