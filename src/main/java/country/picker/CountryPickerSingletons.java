package country.picker;

import ji.j0_2;

import app.compose.internal.r2_2;
import app.compose.internal.t6_2;
import app.registration.sms.CountryInfo;

/**
 * Shared bodies for the picker preview and its icon slots; the small wrapper classes forward their
 * r or i calls to the public static methods here.
 */
public final class CountryPickerSingletons {

    public static final CountryPickerSingletons instance = new CountryPickerSingletons();

    /**
     * Each body is wrapped with the same number its build method passes to w_2.Y, e.g. -1468613285
     * for buildSearchGo.
     */
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> searchGoLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2>) (zi.p_2) j1.h_2.b(-1468613285, false, new SearchGoContentLambda());
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> searchIconLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2>) (zi.p_2) j1.h_2.b(-995094342, false, new SearchIconContentLambda());
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> clearIconLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2>) (zi.p_2) j1.h_2.b(-14287552, false, new ClearIconContentLambda());
    /**
     * Kept private with no getter in this class, unlike the other three.
     */
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> countryPickerLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2>) (zi.p_2) j1.h_2.b(1819647086, false, new CountryPickerContentLambda());

    public static j0_2 searchGoContent(androidx.compose.runtime.m_2 composer, int changed) {
        return buildSearchGo(composer, changed);
    }

    public static j0_2 countryPickerContent(androidx.compose.runtime.m_2 composer, int changed) {
        return buildCountryPicker(composer, changed);
    }

    public static j0_2 searchIconContent(androidx.compose.runtime.m_2 composer, int changed) {
        return buildSearchIcon(composer, changed);
    }

    public static j0_2 clearIconContent(androidx.compose.runtime.m_2 composer, int changed) {
        return buildClearIcon(composer, changed);
    }

    public static j0_2 ignoreCountry(CountryInfo countryInfo) {
        return noOpCountryAction(countryInfo);
    }

    // Preview content: the picker showing the first country, with a selection callback that does nothing
    private static final j0_2 buildCountryPicker(androidx.compose.runtime.m_2 composer, int changed) {
        // The body runs only when B returns true; the first argument is false exactly when the low
        // two bits of changed equal 2, e.g. changed 6.
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1819647086, changed, -1,
                        "com.velrino.za.ui.registration.sms.phone.ComposableSingletons$CountryPickerKt.lambda$1819647086.<anonymous> (CountryPicker.kt:194)");
            }
            CountryInfo firstCountry = ki.t_2.Z(CountryInfo.getEntries());
            // A new IgnoreCountryLambda is made only when f returns the m_2.a.a() value; otherwise
            // the stored object is passed on unchanged.
            Object remembered = composer.f();
            if (remembered == androidx.compose.runtime.m_2.a.a()) {
                remembered = new IgnoreCountryLambda();
                composer.K(remembered);
            }
            CountryPickerKt.CountryPicker(firstCountry, (zi.l_2) remembered, null, composer, 48, 4);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    /**
     * Discards the country; its only effect is the t_2.f call on it.
     */
    private static final j0_2 noOpCountryAction(CountryInfo countryInfo) {
        aj.t_2.f(countryInfo, "it");
        return j0_2.a;
    }

    private static final j0_2 buildClearIcon(androidx.compose.runtime.m_2 composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-14287552, changed, -1,
                        "com.velrino.za.ui.registration.sms.phone.ComposableSingletons$CountryPickerKt.lambda$-14287552.<anonymous> (CountryPicker.kt:155)");
            }
            r2_2.d(x0.a_2.a(t0.c_2.b_2.a), "Clear", null, 0L, composer, 48, 12);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    private static final j0_2 buildSearchGo(androidx.compose.runtime.m_2 composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1468613285, changed, -1,
                        "com.velrino.za.ui.registration.sms.phone.ComposableSingletons$CountryPickerKt.lambda$-1468613285.<anonymous> (CountryPicker.kt:147)");
            }
            // The label is the platform string android.R.string.search_go, not an app resource.
            t6_2.j(s2.h_2.b(android.R.string.search_go, composer, 6), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    private static final j0_2 buildSearchIcon(androidx.compose.runtime.m_2 composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-995094342, changed, -1,
                        "com.velrino.za.ui.registration.sms.phone.ComposableSingletons$CountryPickerKt.lambda$-995094342.<anonymous> (CountryPicker.kt:150)");
            }
            // Same call as buildClearIcon apart from the icon and the "Search" text.
            r2_2.d(x0.c_2.a(t0.c_2.b_2.a), "Search", null, 0L, composer, 48, 12);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    public final zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> getClearIconLambda() {
        return clearIconLambda;
    }

    public final zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> getSearchGoLambda() {
        return searchGoLambda;
    }

    public final zi.p_2<androidx.compose.runtime.m_2, Integer, j0_2> getSearchIconLambda() {
        return searchIconLambda;
    }
}
