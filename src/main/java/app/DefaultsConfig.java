package app;

/**
 * Build defaults the app reads at run time. The server address is a setting: the system property
 * za.server.url (the server stand-in sets it when it starts), else the stand-in's default port on
 * this machine. No default points at an outside host.
 */
public final class DefaultsConfig {
    public static final String SERVER_URL_PROPERTY = "za.server.url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8787/";

    /** BaseUrlConfig's choice when no type is stored: production. */
    public static final boolean defaultProduction = true;

    private DefaultsConfig() {
    }

    /** The app's server address, ending in "/" (production and staging alike). */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
