/*
 * Serializes scan reports with Gson. On parsing, the metadata is replaced with an AppInfo when its
 * type is "app", so callers get the specific type.
 */
package app.serialization;

import app.log.Logger;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import security.scan.report.AppInfo;
import security.scan.report.ReportMetadata;
import security.scan.report.ScanReport;

public class PolicyMitigationJson {
    public static String toJson(ScanReport object) {
        if (object == null) {
            return null;
        }
        return new Gson().toJson(object, ScanReport.class);
    }

    public static ScanReport fromJson(String jsonStr) {
        if (jsonStr != null) {
            Gson gson = new Gson();
            // The first pass fills metadata as the generic ReportMetadata declared on ScanReport.
            ScanReport commonReportObj = gson.fromJson(jsonStr, ScanReport.class);
            ReportMetadata metadata = commonReportObj.getMetadata();
            // App metadata is parsed again as its specific type.
            if (metadata != null && "app".equals(metadata.getType())){
                try {
                    JSONObject orgObject =new JSONObject(jsonStr);
                    // Re-parses the raw string with org.json, takes its "metadata" object and
                    // deserializes it again as AppInfo, replacing the generic instance.
                    commonReportObj.setMetadata(gson.fromJson(orgObject.optJSONObject("metadata").toString(), AppInfo.class));
                } catch (JSONException e) {
                    // On failure the report keeps its generic metadata and is still returned.
                    Logger.info("Failed to convert PolicyMitigationDetails", e);
                }
            }
            return commonReportObj;
        }
        // Null input yields null.
        return null;
    }
}
