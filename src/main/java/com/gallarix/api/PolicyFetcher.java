/*
 * Supplies the policy document text. A locally stored override wins when present; otherwise the
 * encrypted policy is downloaded from the v2/policy endpoint and decrypted by ResponseDecryptor,
 * after which BaseFetcher parses it into a PolicyDocument.
 */
package com.gallarix.api;

import android.content.Context;

import app.log.Logger;
import com.gallarix.odd.OddKeyProvider;
import com.gallarix.serialization.JsonHelper;
import policy.PolicyOverrides;
import model.PolicyDocument;

import java.io.IOException;

public class PolicyFetcher extends ResponseDecryptor<PolicyRequest, PolicyDocument> {

    private final ServerApiClient serverApiClient;
    private final Context context;

    PolicyFetcher(ServerApiClient serverApiClient, JsonHelper converter, OddKeyProvider keyProvider, Context context) {
        super(PolicyDocument.class, converter, keyProvider);
        this.serverApiClient = serverApiClient;
        this.context = context;
    }

    /**
     * Returns null when no override is set or when reading it fails with IOException, which makes
     * fetchRaw fall back to the server.
     */
    private String loadOverridePolicy() {
        if (PolicyOverrides.isOverridden(context)) {
            try {
                return PolicyOverrides.readOverride(context);
            } catch (IOException e) {
                Logger.info("Error fetching overridden policy", e);
            }
        }
        return null;
    }

    @Override
    public String fetchRaw(String body) {
        String overridePolicy = loadOverridePolicy();
        Logger.debug("Using overridden policy: " + (overridePolicy != null));
        if (overridePolicy != null) {
            // Override text is returned as is, without decryption.
            return overridePolicy;
        }

        byte[] encrypted = serverApiClient.fetchBytes(body, "v2/policy");
        return decrypt(encrypted);
    }
}
