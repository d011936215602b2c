/*
 * Gets threat-factor details for apps from the server. fetchList sends only the list of hashes, as
 * a JSON array, to v2/threat-factor through fetchRaw, which also logs the request time, and parses
 * a JSON list back. fetchDetails posts a prepared request to the fast-analyze endpoint for one
 * app.
 */
package com.gallarix.api;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import app.network.EventLogger;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import com.gallarix.serialization.JsonHelper;
import remote.ThreatFactorsApi;
import threats.ThreatFactorsRequest;
import threats.ThreatFactorsResponse;
import net.method.HttpMethod;

public class ThreatFactorsFetcher extends BaseFetcher<ThreatFactorsRequest, ThreatFactorsResponse> implements ThreatFactorsApi {
    private final ServerApiClient serverApiClient;
    private final EventLogger eventLogger;

    @Override
    public ThreatFactorsResponse fetchList(ThreatFactorsRequest input, String tag) {
        List<String> hashes = input.getHashes();
        // Only the hashes are serialized, unlike BaseFetcher.fetch, which would serialize the
        // whole request object.
        String jsonString = converter.toJson(hashes);
        String responseString = fetchRaw(jsonString);

        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop, so the converter can build AppThreatFactorsDetails items.
        Type listType = new TypeToken<List<AppThreatFactorsDetails>>() {
        }.getType();

        List<AppThreatFactorsDetails> appDetailsList =
                converter.fromJsonWithType(responseString, listType);
        return new ThreatFactorsResponse(appDetailsList);
    }

    @Override
    public AppThreatFactorsDetails fetchDetails(String jsonString, String appId) {
        String responseString = serverApiClient.fastAnalyze(jsonString, appId);
        return converter.fromJson(responseString, AppThreatFactorsDetails.class);
    }

    ThreatFactorsFetcher(ServerApiClient serverApiClient, EventLogger eventLogger, JsonHelper converter) {
        super(ThreatFactorsResponse.class, converter);
        this.serverApiClient = serverApiClient;
        this.eventLogger = eventLogger;
    }

    @Override
    public String fetchRaw(String requestString) {
        long start = System.nanoTime();

        String response = serverApiClient.request(
                requestString, "v2/threat-factor", HttpMethod.POST);

        // Logs the time from before the call, including any retries the client makes.
        eventLogger.logDuration(EventLogger.EventKey.Get_Threat_Factors_Request_Time.getValue(), start);

        return response;
    }
}
