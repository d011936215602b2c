/*
 * Records HTTP exchanges made with OkHttp in a text log inside the app's log directory.
 * logResponse formats the request taken from the given Response (its URL, headers and body), then
 * the response code and body, into a block stamped with the current time. It then appends that
 * block to reg_za.log, writing a fixed banner first when the file does not exist yet. Formatting
 * and file errors are logged and never thrown to the caller, so a failed write loses only that
 * entry.
 */
package app.diagnostics;

import android.content.Context;

import app.log.Logger;
import app.logging.LogCollector;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.apache.commons.io.FileUtils;

public final class RequestLogger {
    private final Context context;

    public RequestLogger(Context context) {
        this.context = context;
    }

    /**
     * An exception while reading the request or the response ends the block early with the error
     * message. The separator line is still appended, so the next entry starts on its own.
     */
    private final StringBuilder formatExchange(Response response) {
        StringBuilder result = new StringBuilder();
        try {
            String formattedDate = formatTimestamp(System.currentTimeMillis(), "dd-MM-yyyy HH:mm:ss");
            result.append("Request [" + formattedDate + "]\n");
            Request request = response.request();
            result.append("Url: " + request.url().url() + "\n");
            Headers headers = request.headers();
            result.append("headers:\n");
            int headersCount = headers.size();
            for (int i = 0; i < headersCount; i++) {
                result.append("\t" + headers.name(i) + " : " + headers.value(i) + "\n");
            }
            RequestBody requestBody = request.body();
            Buffer requestBuffer = new Buffer();
            // A request without a body leaves the buffer empty.
            if (requestBody != null) {
                requestBody.writeTo(requestBuffer);
            }
            result.append("Body: " + requestBuffer.readString(Charsets.UTF_8) + "\n");
            result.append("Response:\n");
            result.append("code: " + response.code() + "\n");
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Buffers the whole body in memory before it is read. contentLength is -1 when the
            // size is unknown, which still passes the check below; only a declared length of 0
            // skips the body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            if (contentLength != 0) {
                // Read from a copy so the response body stays consumable
                result.append(buffer.clone().readString(Charsets.UTF_8));
            }
        } catch (Exception e) {
            Logger.error("Error logging request / response", e);
            result.append("Error logging request / response" + "\n" + e.getMessage());
        }
        result.append("\n========================================================================\n\n");
        return result;
    }

    private final String formatTimestamp(long timestamp, String pattern) {
        // Uses the default locale and time zone. The pattern gives a two-digit day and month, a
        // four-digit year and 24-hour time.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        String string = formatter.format(calendar.getTime());
        return string;
    }

    private final void writeLogHeader(File file) throws IOException {
        // append=false creates or overwrites the file, so this must run only while the file is
        // absent.
        FileUtils.writeStringToFile(file, "//////////////////////////\n////////// ZA ////////////\n//////////////////////////\n\n", Charsets.UTF_8, false);
    }

    private final void appendToLogFile(StringBuilder content) {
        try {
            // getLogFile builds the same path, so the file name must be changed in both places
            // together.
            File logFile = new File(LogCollector.Companion.getLogDirectory(this.context), "reg_za.log");
            if (!logFile.exists()) {
                writeLogHeader(logFile);
            }
            FileUtils.writeStringToFile(logFile, content.toString(), Charsets.UTF_8, true);
        } catch (Exception e) {
            Logger.error("Error logging registration", e);
        }
    }

    public final File getLogFile() {
        return new File(LogCollector.Companion.getLogDirectory(this.context), "reg_za.log");
    }

    public final void logResponse(Response response) {
        StringBuilder logBuilder = formatExchange(response);
        appendToLogFile(logBuilder);
    }
}
