/*
 * Flags a device as exposed to an audio codec issue only when two things hold. It needs a Qualcomm
 * or MediaTek chipset marker, and its security patch level must be older than 2021-11-01. Qualcomm
 * is detected either by a vendor library file or by an earlier result value that mentions qualcomm
 * or qcom. This means results gathered by checks that ran before it in the same collection change
 * its verdict. The verdict is appended to the results and also saved in the config store.
 */
package app.security.checks;

import check.Check;
import com.gallarix.detection.DeviceCheck;
import com.gallarix.check.CheckResult;
import config.ConfigStore;
import detector.DetectorRegistry;
import app.log.Logger;
import app.typeutil.StringUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class AudioCodecCheck implements Check {
    private final DetectorRegistry systemProperties;
    private final ConfigStore resultStore;

    public AudioCodecCheck(DetectorRegistry systemProperties, ConfigStore resultStore) {
        this.systemProperties = systemProperties;
        this.resultStore = resultStore;
    }

    /**
     * SimpleDateFormat is lenient and reads only a prefix. For example, "2021-10-05 extra" parses
     * as 2021-10-05, and "2021-13-01" rolls over to 2022-01-01.
     */
    private Date parseDate(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date parsed = format.parse(date);
        if (parsed == null) throw new NullPointerException("Couldn't parse date: " + date);
        return parsed;
    }

    private boolean isQualcommLibPresent() {
        // Either the 32-bit or the 64-bit vendor path counts, and the first file found ends the
        // search.
        String[] dirs = new String[] {"/vendor/lib/libadsprpc.so", "/vendor/lib64/libadsprpc.so"};
        for(String dir : dirs) {
            File file = new File(dir);
            if(file.exists()) {
                Logger.debug("found qualicomm lib in: " + dir);
                return true;
            }
        }
        return false;
    }

    private boolean isMediatekPlatform() {
        String[] props = new String[] {"ro.mediatek.platform", "ro.vendor.mediatek.platform", "ro.vendor.mediatek.version.release"};
        for(String prop : props) {
            String value = systemProperties.getProperty(prop);
            // Case-insensitive prefix test: "MT6765" matches, while null or empty values are
            // skipped before toLowerCase.
            if (StringUtils.isNotEmpty(value) && value.toLowerCase().startsWith("mt")) {
                Logger.debug("found mediatek " + prop + " : " + value);
                return true;
            }
        }
        return false;
    }

    private boolean isVulnerableCodecPresent(Collection<CheckResult> results) {
        if (isQualcommLibPresent()) { return true; }
        // Scans every result collected so far. Entries with a null or empty value are ignored.
        for(CheckResult result : results) {
            if (StringUtils.isNotEmpty(result.getValue())) {
                String s = result.getValue().toLowerCase();
                if (s.contains("qualcomm") || s.contains("qcom")) { return true; }
            }
        }
        return false;
    }

    private boolean isSecurityPatchOutdated() {
        try {
            String key = "ro.build.version.security_patch";
            String patchDate = systemProperties.getProperty(key);
            if(StringUtils.isNotEmpty(patchDate)) {
                Logger.debug(String.format("Last security update: %s", patchDate));
                // The comparison is strict, so a patch dated exactly 2021-11-01 counts as current,
                // and "2021-10-05" gives true. A missing or empty property, or a parse error,
                // falls through to false.
                return parseDate(patchDate).before(parseDate("2021-11-01"));
            }
        }
        catch(Exception e) {
            Logger.info("Error while checking security patch", e);
        }
        return false;
    }

    private boolean isAudioCodecVulnerable(Collection<CheckResult> results) {
        // The chipset test comes first. Without a Qualcomm or MediaTek marker, the patch level is
        // never read.
        if ((!isVulnerableCodecPresent(results) && !isMediatekPlatform())) { return false; }
        return isSecurityPatchOutdated();
    }

    @Override
    public void collect(Collection<CheckResult> results) {
        boolean hasAudioCodec = isAudioCodecVulnerable(results);
        // The entry is added after the scan, so this check's own result does not feed back into
        // isVulnerableCodecPresent.
        results.add(new CheckResult(DeviceCheck.AudioCodecCVE.name(), hasAudioCodec, null));
        resultStore.setBoolean(ConfigStore.BooleanKey.HAS_AUDIO_CODEC, hasAudioCodec);
    }
}
