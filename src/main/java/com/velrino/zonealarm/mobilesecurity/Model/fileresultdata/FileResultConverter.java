/*
 * Parses a file scan report JSON object into FileResultDetails with Gson, going through the
 * object's string form.
 */
package com.velrino.zonealarm.mobilesecurity.Model.fileresultdata;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.utils.ApkInstaller;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FileResultConverter {

    public static FileResultDetails toFileResultDetails(JSONObject mFileReportsJSON) {
        // Stays null for null input or when parsing fails; failures are logged and passed to
        // ApkInstaller.report instead of being thrown.
        FileResultDetails values = null;
        try {
            String fileJsonStr = mFileReportsJSON != null ? mFileReportsJSON.toString() : null;
            if (fileJsonStr != null) {
                values = new Gson().fromJson(fileJsonStr, FileResultDetails.class);
            }
        } catch (Exception e) {
            AppLogger.error("Error parsing file result", e);
            ApkInstaller.report(e);
        }

        return values;
    }
}
