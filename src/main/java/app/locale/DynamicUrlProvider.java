package app.locale;

import app.DefaultsConfig;
import app.diagnostics.ReportBuilder;
import app.diagnostics.ReportSection;

import java.util.Collections;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Builds dynamic redirect urls which are later redirected to the appropriate url
 * according to the language
 */
public final class DynamicUrlProvider {

    private final DeviceLocale localizationUtils;

    public DynamicUrlProvider(DeviceLocale zaLocalizationUtils) {
        localizationUtils = zaLocalizationUtils;
    }

    /**
     * Builds url from given type, extra query arguments and the current language
     */
    public final String buildUrl(UrlType type, Map<String, String> extraArguments) {
        final String DEST_ARG = "dest";
        final String WHITELABEL_ARG = "whitelabel";
        final String LANG_ARG = "lang";
        final String OS_ARG = "os";
        final String OS_VALUE = "android";

        // The four fixed parameters always come first, in this order. The lang value is read from
        // the device locale on every call.
        HttpUrl.Builder builderUrl = HttpUrl.get(DefaultsConfig.serverUrl() + "redirect/route").newBuilder();
        builderUrl.addQueryParameter(DEST_ARG, type.getDestination())
                .addQueryParameter(WHITELABEL_ARG, "com.example.acme.mobilesecurity")
                .addQueryParameter(LANG_ARG, localizationUtils.languageTag())
                .addQueryParameter(OS_ARG, OS_VALUE);

        // addQueryParameter appends rather than replaces. An extra key such as "lang" therefore
        // adds a second lang parameter next to the fixed one. An empty map leaves only the four
        // fixed parameters.
        for (Map.Entry<String, String> entry : extraArguments.entrySet()) {
            builderUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }

        return builderUrl.build().toString();
    }

    /**
     * The URL with no extra arguments, under the name the Kotlin callers use.
     */
    public final String buildUrl(UrlType type) {
        return buildUrlWithDefaults(type);
    }

    /**
     * Builds url from given type and the current language, without extra query arguments
     */
    public String buildUrlWithDefaults(UrlType type) {
        return buildUrl(type, Collections.emptyMap());
    }

    public ReportBuilder buildDebugMenu() {
        ReportBuilder reportBuilder = new ReportBuilder(ReportSection.URLS).setTitle("Dynamic urls");
        // Adds one field per UrlType, each built with no extra arguments.
        UrlType.getEntries().
                forEach(urlType ->
                        reportBuilder.
                                addField(urlType.name(), this.buildUrlWithDefaults(urlType))
                );

        return reportBuilder;
    }
}
