/*
 * Reports when the app was installed and last updated, as UTC timestamp strings. The install time
 * comes from the AppInfo, and the update time is looked up by package name.
 */
package info;

import app.core2.PackageHelper;
import app.log.Logger;
import collect.AppInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class SetupTimesCollector extends InfoCollector
{
    /**
     * The static block below sets this shared formatter to UTC, and "+00:00" is printed as literal
     * text. For example, epoch 0 formats as 1970-01-01 00:00:00+00:00.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss+00:00", Locale.US);

    static {dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));}

    private final PackageHelper timestamps;

    public SetupTimesCollector(PackageHelper timestamps) {this.timestamps = timestamps;}

    /**
     * Synchronised because SimpleDateFormat keeps internal state and this instance is shared by
     * every collector. Any formatting exception is logged and turned into the string "error".
     */
    private static synchronized String formatTime(long date)
    {
        try {
            return dateFormat.format(date);
        }
        catch (Exception e) {
            Logger.info("error in datetime format", e);
            return "error";
        }
    }

    @Override
    public String getName() {return "APP__SETUP_TIMES";}

    @Override
    public Map<String, Object> collect(AppInfo entry)
    {
        // The update time is fetched by package name, while the install time is read from the
        // entry itself.
        long lastUpdateTime = timestamps.getLastUpdateTime(entry.getPackageName());

        String installed = formatTime(entry.getInstallTime());
        String updated = formatTime(lastUpdateTime);
        Map<String, Object> entryData = new HashMap<>();
        entryData.put("installed", installed);
        entryData.put("updated", updated);
        return entryData;
    }
}
