/*
 * Immutable value holding the SMS registration form: selected country, phone number, entered code,
 * current UiState step and an ActivationScreenConfig. All five fields are non-null, checked both
 * in the primary constructor and in copy. Changes are made by building a new instance through copy
 * or copy$default, and equals and hashCode cover every field, so two states with the same values
 * compare equal.
 */
package app.registration.sms;

import app.registration.ActivationScreenConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SmsRegistrationUiState {
    private final CountryInfo countryInfo;
    private final String phoneNumber;
    private final String otp;
    private final UiState step;
    private final ActivationScreenConfig config;

    public SmsRegistrationUiState(CountryInfo countryInfo, String phoneNumber, String otp, UiState step, ActivationScreenConfig config) {
        Intrinsics.checkNotNullParameter(countryInfo, "countryInfo");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(config, "config");
        this.countryInfo = countryInfo;
        this.phoneNumber = phoneNumber;
        this.otp = otp;
        this.step = step;
        this.config = config;
    }

    /**
     * Each set mask bit swaps one argument for a default: 1 gives the first CountryInfo entry, 2
     * and 4 give empty strings, 8 gives a Loading step; config has no default, so with mask 14
     * only the country and config given are kept.
     */
    public SmsRegistrationUiState(CountryInfo countryInfo, String phoneNumber, String otp, UiState step, ActivationScreenConfig config, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.first(CountryInfo.getEntries()) : countryInfo, (mask & 2) != 0 ? "" : phoneNumber, (mask & 4) != 0 ? "" : otp,
                (mask & 8) != 0 ? new UiState.Loading(false, 1, null) : step, config);
    }

    /**
     * Here a set bit means keep the current value, the opposite of the constructor's mask; mask 27
     * (1 + 2 + 8 + 16) keeps everything except otp, so only the code is replaced.
     */
    public static SmsRegistrationUiState copy$default(SmsRegistrationUiState state, CountryInfo countryInfo, String phoneNumber, String otp, UiState step, ActivationScreenConfig config, int mask, Object marker) {
        if((mask & 1) != 0) {
            countryInfo = state.countryInfo;
        }
        if((mask & 2) != 0) {
            phoneNumber = state.phoneNumber;
        }
        if((mask & 4) != 0) {
            otp = state.otp;
        }
        if((mask & 8) != 0) {
            step = state.step;
        }
        if((mask & 16) != 0) {
            config = state.config;
        }
        return state.copy(countryInfo, phoneNumber, otp, step, config);
    }

    public final SmsRegistrationUiState copy(CountryInfo countryInfo, String phoneNumber, String otp, UiState step, ActivationScreenConfig config) {
        Intrinsics.checkNotNullParameter(countryInfo, "countryInfo");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(config, "config");
        return new SmsRegistrationUiState(countryInfo, phoneNumber, otp, step, config);
    }

    public final ActivationScreenConfig getConfig() {
        return this.config;
    }

    public final CountryInfo getCountryInfo() {
        return this.countryInfo;
    }

    public final String getOtp() {
        return this.otp;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SmsRegistrationUiState)) {
            return false;
        }
        SmsRegistrationUiState that = (SmsRegistrationUiState)other;
        // countryInfo is compared by reference, while the other four fields use
        // Intrinsics.areEqual.
        if(this.countryInfo != that.countryInfo) {
            return false;
        }
        if(!Intrinsics.areEqual(this.phoneNumber, that.phoneNumber)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.otp, that.otp)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.step, that.step)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.config, that.config)) {
            return false;
        }
        return true;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final UiState getStep() {
        return this.step;
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes with the usual multiplier 31, matching the fields equals
        // compares.
        return (((this.countryInfo.hashCode() * 31 + this.phoneNumber.hashCode()) * 31 + this.otp.hashCode()) * 31 + this.step.hashCode()) * 31 + this.config.hashCode();
    }

    @Override
    public String toString() {
        return "SmsRegistrationUiState(countryInfo=" + this.countryInfo + ", phoneNumber=" + this.phoneNumber + ", otp=" + this.otp + ", step=" + this.step + ", config=" + this.config + ")";
    }
}
