/*
 * Reuses the Basic-auth connector unchanged, reporting "HTTPJwt"; policyUser is parsed as the same
 * JSON data.
 */
package proxy;

public class ProxyHttpJwt extends ProxyHttpAuth {
    public ProxyHttpJwt(String policyName,
                           String policyUser,
                           boolean useSsl) {
        super(policyName, policyUser, useSsl);
    }

    @Override
    public String getName() {
        return "HTTPJwt";
    }
}
