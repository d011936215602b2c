/*
 * Converts apks_table rows into ThreatResult objects. It expands records whose path field packs
 * several files and drops entries whose file is not on disk.
 */
package app.storage;

import android.database.Cursor;

import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ApkRecordMapper {

    /**
     * Reads columns by position and relies on the SELECT * order of apks_table, skipping index 2
     * (analysis). A null or non-numeric scan_type or timestamp makes Integer.valueOf or
     * Long.valueOf throw NumberFormatException.
     */
    static ThreatResult fromCursor(
            Cursor cursor) {
        String md5 = cursor.getString(
                0
        );
        String path = cursor.getString(
                1
        );
        String threatFactors = cursor.getString(
                3
        );
        int scanType = Integer.valueOf(cursor.getString(
                4
        ));
        long scanTimestamp = Long.valueOf(cursor.getString(
                5
        ));
        return ThreatResult.createWithTimestamp(
                md5,
                path,
                ThreatResult.parseThreats(threatFactors),
                scanType,
                scanTimestamp);
    }

    // Splits a ",#,"-joined path list into one record per existing file
    static List<ThreatResult> existingFiles(ThreatResult record) {
        List<ThreatResult> files = new ArrayList<>();
        String path = record.getPath();
        if (path.contains(",#,")) {
            // The HashSet removes duplicate paths, so "/a,#,/b,#,/a" yields one result each for /a
            // and /b. The iteration order of the set is not fixed.
            for (String fileName : new HashSet<>(
                    Arrays.asList(path.split(",#,")))) {
                // Turns a doubled "##" back into a single "#" after the split.
                fileName = fileName.replace("##", "#");
                if (new File(
                        fileName
                ).exists()) {
                    // Each existing file gets its own copy, so setting its path leaves the shared
                    // record unchanged.
                    ThreatResult copy = ThreatResult
                            .copy(
                                    record);
                    copy.setPath(fileName);
                    files.add(copy);
                }
            }
        } else {
            if (new File(
                    record.getPath()
            ).exists()) {
                // A single path returns the original record object, not a copy.
                files.add(record);
            }
        }
        return files;
    }
}
