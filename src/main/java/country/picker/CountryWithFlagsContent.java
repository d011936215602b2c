package country.picker;

import app.registration.sms.CountryInfo;

/**
 * Redraws one country row through countryItemUpdate; country, content and flags are fixed at
 * construction, while composer and changed vary per call.
 */
public final class CountryWithFlagsContent implements zi.p_2 {

    public final CountryInfo country;
    public final zi.l_2 content;

    public final int flags;

    public CountryWithFlagsContent(CountryInfo country, zi.l_2 content, int flags) {
        this.country = country;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerKt.countryItemUpdate(this.country, this.content, this.flags, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
