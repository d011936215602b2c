/*
 * Turns one logged security event into a display message, an icon and a severity, all worked out
 * once in the constructor. The event arrives as a timestamp, a type code and one string argument.
 * The type code decides how the string is read: as a package name looked up for its app label, as
 * text placed in a message, as a "name,code" pair, or as boolean text. Each branch sets the
 * message and then calls a mark method, which keeps icon and severity in step. EventNames turns
 * the same type codes into fixed name strings.
 */
package scanresult;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;

import app.log.Logger;
import app.di4.DrawableResources;
import app.di4.StringResources2;

public class ScanEvent {

    /**
     * Milliseconds since the epoch, as passed to Date.setTime when formatting.
     */
    protected long timestamp;
    protected String message;
    /**
     * Picks a branch in buildMessage and a name in EventNames.eventName.
     */
    protected int type;
    protected int icon;
    // 0 = safe, 1 = threat, 2 = warning
    protected int severity;
    /**
     * The date part follows the device's date format setting from the context, and the time part
     * uses the medium style of the default locale.
     */
    protected DateFormat dateFormat;
    protected DateFormat timeFormat;

    public ScanEvent(long timeStamp, String string, int type, Context context, InstalledAppsHelper installedAppsHelper) {
        this.timestamp = timeStamp;
        this.type = type;
        // Type codes that buildMessage has no case for, such as 9 or 11, keep this safe icon, the
        // empty message and a severity of 0.
        this.icon = DrawableResources.ic_safe;
        this.message = "";
        this.dateFormat = android.text.format.DateFormat.getDateFormat(context);
        this.timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        // Runs after type is set, because buildMessage switches on it.
        buildMessage(context, string, installedAppsHelper);
    }

    /**
     * Expects "name,code" text. "Home,1" gives the high risk message for Home and a threat, and
     * "Home,2" gives the low risk message and a warning. Any other number, or a code that fails to
     * parse, gives the high risk message for "Wi-Fi".
     */
    private void parseThreat(Context context, String string) {
        try {
            String[] split = string.split(",");
            if (split.length == 2) {
                String productName = split[0];
                int severityCode = Integer.parseInt(split[1]);
                if (severityCode == 1) {
                    this.message = context.getString(StringResources2.new_network_threat_found_event, context.getString(StringResources2.high_risk), productName);
                    markThreat();
                } else if (severityCode == 2) {
                    this.message = context.getString(StringResources2.new_network_threat_found_event, context.getString(StringResources2.low_risk), productName);
                    markWarning();
                } else {
                    Logger.error("Threat severity type is unknown!");
                    this.message = context.getString(StringResources2.new_network_threat_found_event, context.getString(StringResources2.high_risk), "Wi-Fi");
                    markThreat();
                }
            }
        } catch (Exception ex) {
            this.message = context.getString(StringResources2.new_network_threat_found_event, context.getString(StringResources2.high_risk), "Wi-Fi");
            markThreat();
        }
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so any other text, or null,
     * reports the device as not rooted.
     */
    private void parseRootCheck(Context context, String string) {
        if (Boolean.parseBoolean(string)) {
            this.message = context.getResources().getString(StringResources2.my_device_device_is_rooted);
            markThreat();
        } else {
            this.message = context.getResources().getString(StringResources2.my_device_device_not_rooted);
            markSafe();
        }
    }

    private void markThreat() {
        this.icon = DrawableResources.ic_threat;
        this.severity = 1;
    }

    private void markWarning() {
        this.icon = DrawableResources.ic_warning;
        this.severity = 2;
    }

    private void markSafe() {
        this.icon = DrawableResources.ic_safe;
        this.severity = 0;
    }

    /**
     * The packageName argument carries whatever text the type needs. Types 0 to 2 look it up as a
     * package, types 3, 4 and 6 put it straight into the message, and types 5, 7, 8 and 10 parse
     * it.
     */
    private void buildMessage(Context context, String packageName, InstalledAppsHelper installedAppsHelper) {
        switch (this.type) {
            case 0:
                this.message = String.format(context.getString(StringResources2.new_app_scanned_event),
                        installedAppsHelper.getAppLabel(packageName, packageName));
                markSafe();
                return;
            case 1:
                this.message = String.format(context.getString(StringResources2.update_app_scanned_event),
                        installedAppsHelper.getAppLabel(packageName, packageName));
                markSafe();
                return;
            case 2:
                this.message = String.format(context.getString(StringResources2.new_app_threat_found_event),
                        installedAppsHelper.getAppLabel(packageName, packageName));
                markThreat();
                return;
            case 3:
                this.message = String.format(context.getString(StringResources2.app_background_scan_event),
                        packageName);
                markSafe();
                return;
            case 4:
                // This exact text marks a failed network lookup, and it switches to the message
                // that names no network.
                if ("unknown network name (network info failed)".equals(packageName)) {
                    this.message = context.getString(StringResources2.background_network_scan_event_no_wifi_name);
                } else {
                    this.message = String.format(context.getString(StringResources2.background_network_scan_event),
                            packageName);
                }
                markSafe();
                return;
            case 5:
                parseThreat(context, packageName);
                return;
            case 6:
                this.message = String.format(context.getString(StringResources2.harmful_site_blocked_event),
                        packageName);
                markThreat();
                return;
            case 7:
                parseRootCheck(context, packageName);
                return;
            case 8:
                parseVersionCheck(context, packageName);
                return;
            // Manual full scans ignore the string argument.
            case 13:
                this.message = context.getString(StringResources2.manual_full_scan_event);
                markSafe();
                return;
            case 10:
                parseUsbDebugging(context, packageName);
                return;
        }
    }

    /**
     * An enabled USB debugging flag counts as a warning, not a threat.
     */
    private void parseUsbDebugging(Context context, String string) {
        if (Boolean.parseBoolean(string)) {
            this.message = context.getString(StringResources2.usb_debugging_insecure);
            markWarning();
        } else {
            this.message = context.getString(StringResources2.usb_debugging_safe);
            markSafe();
        }
    }

    /**
     * Here "true" means the app is up to date, so true is safe and any other text is a threat.
     */
    private void parseVersionCheck(Context context, String string) {
        if (Boolean.parseBoolean(string)) {
            this.message = context.getString(StringResources2.app_is_up_to_date);
            markSafe();
        } else {
            this.message = context.getString(StringResources2.za_version_check_insecure);
            markThreat();
        }
    }

    /**
     * Joins the date text and the time text with one space, using the two formats set in the
     * constructor.
     */
    public String getFormattedTimestamp() {
        Date date = new Date();
        date.setTime(this.timestamp);
        return this.dateFormat.format(date) + " " + this.timeFormat.format(date);
    }

    public int getIcon() {
        return this.icon;
    }

    public String getMessage() {
        return this.message;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Maps type codes to event names. Only codes 0 to 8 and 10 have a name, so any other code, 13
     * included, logs an error and returns an empty string.
     */
    public static class EventNames {

        public static String eventName(int type) {
            switch (type) {
                case 0:
                    return "new_app_scanned";
                case 1:
                    return "updated_app_scanned";
                case 2:
                    return "app_threat";
                case 3:
                    return "app_background_scan";
                case 4:
                    return "network_background_scan";
                case 5:
                    return "network_threat";
                case 6:
                    return "harmful_site_blocked";
                case 10:
                    return "usb_debugging_enabled";
                case 7:
                    return "root_check";
                case 8:
                    return "za_version_check";
                default:
                    Logger.error("Unknown event type: " + type);
                    return "";
            }
        }
    }
}
