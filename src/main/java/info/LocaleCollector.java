/*
 * Reports the device language and country from LocaleProvider. The AppInfo argument is ignored.
 */
package info;

import app.core2.LocaleProvider;
import collect.AppInfo;

import java.util.HashMap;
import java.util.Map;

public final class LocaleCollector extends InfoCollector
{
    private final LocaleProvider localeProvider;

    public LocaleCollector(LocaleProvider localeProvider) {this.localeProvider = localeProvider;}

    @Override
    public String getName() {return "DEVICE_LOCALE";}

    @Override
    public Map<String, Object> collect(AppInfo entry)
    {
        String language = localeProvider.getLanguage3();
        // Only the country is lowercased; the language value is stored exactly as the provider
        // returns it.
        String country = localeProvider.getCountry2().toLowerCase();
        Map<String, Object> entryData = new HashMap<>();
        entryData.put("language", language);
        entryData.put("country", country);
        return entryData;
    }
}
