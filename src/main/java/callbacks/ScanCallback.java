package callbacks;

import java.util.List;

/**
 * Answer to AppProtect.scheduleScan: the risks found (app.protect.AppRisk).
 */
public interface ScanCallback {
    void onResult(List list);
}
