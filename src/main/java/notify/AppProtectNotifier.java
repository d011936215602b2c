package notify;

import app.log.LogCategory;
import app.log.Logger;
import app.protect.AppRisk;
import com.gallarix.api.ServerApiClient;
import com.gallarix.serialization.JsonHelper;

import java.util.List;

/**
 * Pushes the current risks to the server (v2/upload-detected-threats) when the threat status
 * changes.
 */
public class AppProtectNotifier {
    private final ServerApiClient serverApiClient;
    private final JsonHelper jsonHelper;

    public AppProtectNotifier(ServerApiClient serverApiClient, JsonHelper jsonHelper) {
        this.serverApiClient = serverApiClient;
        this.jsonHelper = jsonHelper;
    }

    public void sendRisks(List<AppRisk> risks) {
        try {
            serverApiClient.uploadDetectedThreats(jsonHelper.toJson(risks));
        } catch (Exception e) {
            Logger.info(LogCategory.THREATS, "Failed to send risks", e);
        }
    }
}
