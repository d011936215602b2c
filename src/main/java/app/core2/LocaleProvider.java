/*
 * Reports the country and language of the device locale. It falls back to US and English when
 * reading the locale throws, and rewrites legacy language codes to their current forms.
 */
package app.core2;

import android.content.Context;

import app.log.LogCategory;
import app.log.Logger;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Locale;

public class LocaleProvider {

    private final Context context;
    private final HashMap<String,String> languageReplacements;

    public LocaleProvider(Context context) {
        this.context = context;
        // Locale can report the older ISO codes iw, in and ji for Hebrew, Indonesian and Yiddish;
        // this map swaps them for he, id and yi.
        languageReplacements = new HashMap<>();
        languageReplacements.put("iw","he");
        languageReplacements.put("in","id");
        languageReplacements.put("ji","yi");
    }

    public String getCountry2() {
        String country;
        try {
            // A locale without a country yields an empty string here, not the US fallback, which
            // applies only when an exception is thrown.
            country = getLocale().getCountry();
        } catch (Exception e) {
            country = Locale.US.getCountry();
            Logger.info(LogCategory.LOCALE,"Error retrieving country", e);
        }
        return country;
    }

    public String getLanguage3() {
        String language;
        try {
            language = getLocale().getLanguage();
            String replacement = languageReplacements.get(language);
            if (StringUtils.isNotEmpty(replacement)) {
                Logger.debug(LogCategory.LOCALE, String.format("[%s] is old replacing with: [%s] ", language, replacement));
                language = replacement;
            }
        } catch (Exception e) {
            language = Locale.ENGLISH.getLanguage();
            Logger.info(LogCategory.LOCALE,"Error retrieving language", e);
        }
        // Lower-cased on both paths, so callers get a lowercase code either way.
        return language.toLowerCase();
    }

    /**
     * Both getters read the locale only through this overridable method.
     */
    protected Locale getLocale() {
        return ApkUpdateRegistrar.getLocale(context);
    }
}
