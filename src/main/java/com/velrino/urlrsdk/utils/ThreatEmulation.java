package com.velrino.urlrsdk.utils;

import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.manager.URLFInfo;
import com.velrino.vpnsdk.utils.ThreadUtils;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreatEmulation
{
	/**
	 * Used as both the connect and the read timeout of every query and upload: 15 seconds, which
	 * is 15000 ms.
	 */
	private static final int TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);

	private static final String FILE_QUERY_URL = app.DefaultsConfig.serverUrl() + "tecloud/api/v1/file/query";
	private static final String FILE_UPLOAD_URL = app.DefaultsConfig.serverUrl() + "tecloud/api/v1/file/upload";

	/**
	 * Byte limit checked before each upload; a file whose counted size is equal to or above it is
	 * reported as too big instead of being uploaded.
	 */
	private static long maxFileSize = 5191680;
	/**
	 * Sent verbatim as the Authorization header of every request; setConfig replaces it.
	 */
	private static String authToken = "YOUR_TE_API_KEY";
	private static boolean removeFiles = true;

	public interface ResultCallback
	{
		void onResult(boolean success, String path, ScanResult scanResult);
	}

	/**
	 * The int values are bit flags combined in the services argument: 1 selects te, 2 selects av
	 * and 3 selects both. The description is both the feature name sent in the request and the key
	 * read from the response.
	 */
	public enum ServiceType
	{
		SERVICE_TE(1, "te"),
		SERVICE_AV(2, "av");

		public final int value;
		public final String description;

		ServiceType(int intVal, String desc) {
			value = intVal;
			description = desc;
		}
	}

	/**
	 * succeeded means HTTP 200 with a parsed JSON body, and failed means an exception was thrown.
	 * When both are false the reply was not 200 or the request JSON could not be built, and the
	 * retry helpers treat that as final.
	 */
	public static class QueryResult
	{
		boolean succeeded = false;
		boolean failed = false;
		int httpCode = 0;
		JSONObject response = null;
	}

	/**
	 * The codes stay 0 when a status object has no code. teResult and avResult stay null when
	 * their service was not requested or is absent from the reply.
	 */
	public static class ParsedResponse
	{
		boolean parsed = false;
		JSONObject responseBody = null;
		int code = 0;
		JSONObject status = null;
		JSONObject teResult = null;
		int teCode = 0;
		JSONObject avResult = null;
		int avCode = 0;
	}

	public enum Verdict
    {
        VERDICT_UNKNOWN("unknown", "unknown"),
        VERDICT_BENIGN("benign", "benign"),
        VERDICT_MALICIOUS("te_block", "malicious"),
		VERDICT_TOO_BIG("too_big_4_te", "");

        private final String onp_description;
        private final String server_description;

        Verdict(String desc, String servDescription) {
            onp_description = desc;
            server_description = servDescription;
        }

        /**
         * Matches the server wording without regard to case. VERDICT_TOO_BIG has empty server
         * text, so it never matches a non-empty string and only tooBig produces it. Null, empty or
         * unrecognized text yields VERDICT_UNKNOWN.
         */
        public static Verdict fromString(String text) {
			if (!TextUtils.isEmpty(text)) {
				for (Verdict val : Verdict.values()) {
					if (val.server_description.equalsIgnoreCase(text)) {
						return val;
					}
				}
			}
            return VERDICT_UNKNOWN;
        }
    }

	public static class ScanResult
	{
		public String fileName = null;
		public String sha256 = null;
		public String reportId = null;
		public Verdict verdict = Verdict.VERDICT_UNKNOWN;

		/**
		 * Builds the JSON report using the SDK-side verdict name. te_report_id is left out when
		 * empty, which is what optString returns for a missing summary_report. Returns an empty
		 * string if building fails.
		 */
		public String toJson() {
			try {
				JSONObject json = new JSONObject();
				json.put("sha256", sha256);
				json.put("file_name", fileName);
				json.put("te_verdict", verdict.onp_description);
				if (!TextUtils.isEmpty(reportId)) {
					json.put("te_report_id", reportId);
				}
				return json.toString();
			} catch (Throwable ex) {
				UrlReputationSdk.LogE("ThreatEmulationUtils", "toJSONString: " + ex.toString());
				return "";
			}
		}

		/**
		 * Returns null when there is no TE section or its combined_verdict is missing or empty,
		 * and scanFile treats null as a failed scan. A missing TE section leaves teResult null,
		 * which throws here and is caught.
		 */
		public static ScanResult fromResponse(ParsedResponse parsedResponse) {
			ScanResult scanResult = new ScanResult();
			try {
				scanResult.fileName = parsedResponse.responseBody.optString("file_name");
				scanResult.sha256 = parsedResponse.responseBody.optString("sha256");

				String tposVerdict = parsedResponse.teResult.optString("combined_verdict");
				if (TextUtils.isEmpty(tposVerdict)) {
					return null;
				}
				scanResult.verdict = Verdict.fromString(tposVerdict);

				scanResult.reportId = parsedResponse.teResult.optString("summary_report");

				return scanResult;
			} catch (Throwable ex) {
				UrlReputationSdk.LogE("ThreatEmulationUtils", "fromResponseStatus: " + ex.toString());
				return null;
			}
		}

		@Override
		public String toString() {
			return "File: <" + fileName + "> sha256: <" + sha256 + "> te: <" + verdict.onp_description + "> report: <" + reportId + ">";
		}

		public static ScanResult tooBig(String fileName, String sha256) {
			ScanResult scanResult = new ScanResult();
			scanResult.fileName = fileName;
			scanResult.sha256 = sha256;
			scanResult.verdict = Verdict.VERDICT_TOO_BIG;
			return scanResult;
		}
	}

	/**
	 * digest() finalizes the digest and resets it. Each byte is masked to 0..255 and padded with a
	 * zero, so 0x0a becomes "0a" rather than "a". This keeps two hex characters per byte, which is
	 * 64 for SHA-256.
	 */
	private static String toHex(MessageDigest digest) {
		byte[] mdbytes = digest.digest();
		StringBuilder hexString = new StringBuilder();
		for (int idx = 0; idx < mdbytes.length; ++idx) {
			String hex = Integer.toHexString(0xff & mdbytes[idx]).toLowerCase();
			if (hex.length() == 1) {
				hexString.append('0');
			}
			hexString.append(hex);
		}
		return hexString.toString();
	}

	/**
	 * Reads the stream once and feeds both digests from the same 8 KB buffer. Returns (md5,
	 * sha256) in that order, which scanFile relies on. Returns null if a digest is unavailable,
	 * the file cannot be opened or reading throws. Once opened, the stream is closed in finally on
	 * both success and error.
	 */
	public static Pair<String, String> getFileHashes(String filePath) {
		InputStream istr = null;
		MessageDigest sha256;
		MessageDigest md5;
		try {
			sha256 = MessageDigest.getInstance("SHA-256");
			md5 = MessageDigest.getInstance("MD5");
		} catch (Throwable ex) {
			UrlReputationSdk.LogE("ThreatEmulationUtils", "Exception while getting digest " + ex.toString());
			return null;
		}
		try {
			istr = openFileStream(filePath);
		} catch (Throwable ex) {
			UrlReputationSdk.LogE("ThreatEmulationUtils", "Exception while getting FileInputStream " + ex.toString());
			return null;
		}
		byte[] buffer = new byte[8192];
		int length;
		try {
			// A read that returns 0 or -1 ends the loop.
			while ((length = istr.read(buffer)) > 0) {
				sha256.update(buffer, 0, length);
				md5.update(buffer, 0, length);
			}
			return new Pair<>(toHex(md5), toHex(sha256));
		} catch (Throwable ex) {
			UrlReputationSdk.LogE("ThreatEmulationUtils", "Unable to process file " + ex.toString());
		} finally {
			FileUtils.closeQuietly(istr);
		}
		return null;
	}

	/**
	 * Builds {"request":{...}} holding the lowercased hashes, the file name and its lowercase
	 * extension, the selected features and a request for the TE summary report. For services 3 the
	 * features are ["te","av"]; for 0 they are empty. Returns an empty string on error, which both
	 * callers treat as nothing to send.
	 */
	private static String createRequestJson(String fileName, String sha256, String md5, int services) {
		try {
			JSONObject requestJson = new JSONObject();
			JSONObject request = new JSONObject();
			request.put("remove_files", removeFiles);
			if (!TextUtils.isEmpty(md5)) {
				request.put("md5", md5.toLowerCase(Locale.ENGLISH));
			}
			if (!TextUtils.isEmpty(sha256)) {
				request.put("sha256", sha256.toLowerCase(Locale.ENGLISH));
			}
			request.put("file_name", fileName);
			String fileExt = FileUtils.getFileExtensionLower(fileName);
			request.put("file_type", fileExt);
			JSONArray features = new JSONArray();
			for (ServiceType svc : ServiceType.values()) {
				if ((svc.value & services) != 0x0) {
					features.put(svc.description);
				}
			}
			request.put("features", features);

			JSONObject teReportRequest = new JSONObject();
			JSONArray teReports = new JSONArray();
			teReports.put("summary");
			teReportRequest.put("reports", teReports);
			request.put("te", teReportRequest);
			requestJson.put("request", request);
			return requestJson.toString();
		} catch (Throwable ex) {
			UrlReputationSdk.LogE("ThreatEmulationUtils", "createRequestJSON: " + ex.toString());
			return "";
		}
	}

	private static String createBoundary() {
		// nanoTime gives each upload's multipart boundary a value that differs from call to call.
		return "===" + System.nanoTime() + "===";
	}

	private static long countBytes(InputStream stream) throws IOException {
		byte[] buffer = new byte[8192];
		long total = 0;
		int length;
		while ((length = stream.read(buffer)) != -1) {
			total += length;
		}
		return total;
	}

	private static InputStream openFileStream(String path) throws FileNotFoundException {
		if (path.startsWith("content://")) {
			return ContextHolder.getAppContext().getContentResolver().openInputStream(Uri.parse(path));
		} else {
			return new FileInputStream(path);
		}
	}

	/**
	 * Expects response.status to exist; a missing response or status object throws, and scanFile's
	 * catch reports failure. The per-service sections are read only for the services set in the
	 * bitmask.
	 */
	private static ParsedResponse parseResponse(JSONObject jsonResponse, int services) {
		ParsedResponse response = new ParsedResponse();

		response.responseBody = jsonResponse.optJSONObject("response");
		response.status = response.responseBody.optJSONObject("status");
		response.code = response.status.optInt("code", 0);

		if ((ServiceType.SERVICE_TE.value & services) != 0x0) {
			response.teResult = response.responseBody.optJSONObject(ServiceType.SERVICE_TE.description);
			if (response.teResult != null) {
				response.teCode = response.teResult.optJSONObject("status").optInt("code", 0);
			}
		}
		if ((ServiceType.SERVICE_AV.value & services) != 0x0) {
			response.avResult = response.responseBody.optJSONObject(ServiceType.SERVICE_AV.description);
			if (response.avResult != null) {
				response.avCode = response.avResult.optJSONObject("status").optInt("code", 0);
			}
		}
		response.parsed = true;
		return response;
	}

	// Decides from a single service's status code whether the file has to be uploaded
	private static boolean handleServiceStatus(String fileName, String serviceName, int code, boolean alreadyUploaded) {
		// 1004 always asks for an upload and logs a warning if the file was already sent. 1006
		// asks for an upload only before the first upload. Any other code returns false.
		boolean upload = false;
		switch (code) {
			case 1004:
				if (alreadyUploaded) {
					UrlReputationSdk.LogW("ThreatEmulationUtils", "File: <" + fileName + "> already uploaded, " + serviceName + " Status: <" + code + ">");
				} else {
					UrlReputationSdk.LogI("ThreatEmulationUtils", "File: <" + fileName + "> " + serviceName + " Status: <" + code + ">");
				}
				upload = true;
				break;
			case 1006:
				if (alreadyUploaded) {
					UrlReputationSdk.LogW("ThreatEmulationUtils", "File: <" + fileName + "> already uploaded, " + serviceName + " Status: <" + code + ">");
				} else {
					upload = true;
				}
				break;
		}
		return upload;
	}

	private static QueryResult queryFile(String fileName, String sha256, String md5, int services) {
		QueryResult result = new QueryResult();
		String postData = createRequestJson(fileName, sha256, md5, services);
		boolean badData = TextUtils.isEmpty(postData);
		HttpURLConnection connection = null;
		int tag = -1;
		if (!badData)
		{
			DataOutputStream outputWriter = null;
			try {
				// Tags this thread's socket traffic for TrafficStats. The previous tag is saved
				// and restored in finally, so the thread's later traffic keeps its old tag.
				tag = TrafficStats.getAndSetThreadStatsTag(123123123);

				connection = (HttpURLConnection) new URL(FILE_QUERY_URL).openConnection();
				connection.setReadTimeout(TIMEOUT_MS);
				connection.setConnectTimeout(TIMEOUT_MS);
				connection.setDoOutput(true);
				connection.setRequestProperty("Authorization", authToken);
				connection.setRequestProperty("Content-Type", "application/json");

				outputWriter = new DataOutputStream(connection.getOutputStream());
				// The whole body is written before getResponseCode, which sends the request and
				// waits for the reply.
				outputWriter.write(postData.getBytes(Charset.defaultCharset()));
				outputWriter.flush();
				outputWriter.close();

				result.httpCode = connection.getResponseCode();
				if (result.httpCode == HttpURLConnection.HTTP_OK)
				{
					result.response = new JSONObject(HttpUtils.readBody(connection).toString().trim());
					result.succeeded = true;
				} else {
					UrlReputationSdk.LogE("ThreatEmulationUtils", "QueryForResult: <" + fileName + "> HTTP <" + result.httpCode + "> <"
							+ HttpUtils.readErrorBody(connection).toString().trim() + ">");
				}
			} catch (Throwable ex) {
				UrlReputationSdk.LogE("ThreatEmulationUtils", "QueryForResult: <" + fileName + "> " + ex.toString());
				result.failed = true;
			} finally {
				FileUtils.closeQuietly(outputWriter);

				if(connection != null) {
					connection.disconnect();
				}
				TrafficStats.getAndSetThreadStatsTag(tag);
			}
		}
		else
		{
			UrlReputationSdk.LogE("ThreatEmulationUtils", "QueryForResult: <" + fileName + "> createRequestJSON");
		}
		return result;
	}

	private static QueryResult uploadFile(String filePath, String fileName, String sha256, String md5, int services) {
		QueryResult result = new QueryResult();
		String requestJson = createRequestJson(fileName, sha256, md5, services);
		boolean badData = TextUtils.isEmpty(requestJson);
		InputStream fileStream = null;
		if (!badData) {
			String boundary = createBoundary();
			HttpURLConnection connection = null;
			DataOutputStream outputWriter = null;
			int tag = -1;
			try {
				tag = TrafficStats.getAndSetThreadStatsTag(123123123);

				fileStream = openFileStream(filePath);
				connection = (HttpURLConnection) new URL(FILE_UPLOAD_URL).openConnection();
				connection.setReadTimeout(TIMEOUT_MS);
				connection.setConnectTimeout(TIMEOUT_MS);
				connection.setDoOutput(true);

				connection.setRequestProperty("Authorization", authToken);
				connection.setRequestProperty("Content-Type", String.format("multipart/form-data; boundary=%s", boundary));
				outputWriter = new DataOutputStream(connection.getOutputStream());
				// Writes the request JSON part, then the header of the file part with a MIME type
				// taken from the file name. The file bytes are streamed after it, and the final
				// boundary marker closes the body.
				Charset charset = Charset.defaultCharset();
				outputWriter.write(("--" + boundary + "\r\n" +
						"Content-Disposition: form-data; name=\"request\"\r\n\r\n" +
						requestJson + "\r\n" +
						"--" + boundary + "\r\n" +
						String.format("Content-Disposition: form-data; name=\"file\"; filename=\"%s\"\r\nContent-Type: %s\r\n\r\n",
								fileName, FileUtils.getMimeType(fileName))).getBytes(charset));
				FileUtils.copyStream(fileStream, outputWriter);
				// Closed as soon as it is copied; finally closes it again quietly in case an
				// earlier step threw.
				FileUtils.closeQuietly(fileStream);
				outputWriter.write(("\r\n--" + boundary + "--\r\n").getBytes(charset));
				outputWriter.flush();
				outputWriter.close();

				result.httpCode = connection.getResponseCode();

				if (result.httpCode == HttpURLConnection.HTTP_OK) {
					result.response = new JSONObject(HttpUtils.readBody(connection).toString().trim());
					result.succeeded = true;
				} else {
					UrlReputationSdk.LogE("ThreatEmulationUtils", "uploadFileToPortal: <" + fileName + "> HTTP <" + result.httpCode + "> <"
							+ HttpUtils.readErrorBody(connection).toString().trim() + ">");
				}
			} catch (Throwable ex) {
				UrlReputationSdk.LogE("ThreatEmulationUtils", "uploadFileToPortal: <" + fileName + "> " + ex.toString());
				result.failed = true;
			} finally {
				FileUtils.closeQuietly(outputWriter);
				FileUtils.closeQuietly(fileStream);

				if(connection != null) {
					connection.disconnect();
				}
				TrafficStats.getAndSetThreadStatsTag(tag);
			}
		}
		return result;
	}

	private static QueryResult queryWithRetry(String fileName, String sha256, String md5, int services) {
		QueryResult queryResult = new QueryResult();
		// Up to five attempts with no delay between them. Only a thrown exception (failed) leads
		// to another attempt, so a non-200 reply or a request that cannot be built returns after
		// one attempt.
		for (int retryCount = 0; retryCount < 5; ++retryCount) {
			queryResult = queryFile(fileName, sha256, md5, services);
			if (queryResult.succeeded || !queryResult.failed) {
				break;
			}
		}
		return queryResult;
	}

	private static QueryResult uploadWithRetry(String filePath, String fileName, String sha256, String md5, int services) {
		QueryResult queryResult = new QueryResult();
		// Same retry rule as queryWithRetry, applied to the upload.
		for (int retryCount = 0; retryCount < 5; ++retryCount) {
			queryResult = uploadFile(filePath, fileName, sha256, md5, services);
			if (queryResult.succeeded || !queryResult.failed) {
				break;
			}
		}
		return queryResult;
	}

	/**
	 * Runs on the calling thread and sleeps between polls. Every outcome, including hashing
	 * failure, is reported through the callback with the original path.
	 */
	public static void scanFile(String filePath, ResultCallback callback, String fileName, int services, String key) {
		try {
			Pair<String, String> hashes = getFileHashes(filePath);
			if (hashes == null) {
				callback.onResult(false, filePath, null);
				return;
			}

			String md5 = hashes.first;
			String sha256 = hashes.second;

			UrlReputationSdk.LogI("ThreatEmulationUtils", "start TE: <" + fileName + "> md5 <" + md5 + "> sha256 <" + sha256 + ">");

			boolean uploaded = false;

			// The loop continues only while the latest query or upload returned HTTP 200 with
			// JSON. A non-200 reply, or an exception on all five attempts, ends it with a failed
			// callback.
			QueryResult queryResult = queryWithRetry(fileName, sha256, md5, services);
			int statCount = 0;
			while (queryResult.succeeded) {
				boolean upload = false;
				long sleepTime = TimeUnit.SECONDS.toMillis(5);
				ParsedResponse parsedResponse = parseResponse(queryResult.response, services);
				// 1002 queries again after 5 s and 1003 after 30 s, 1004 uploads, and 1001
				// delivers the verdict. The listed error codes fail at once, and any other code is
				// logged and polled again after 5 s.
				switch (parsedResponse.code) {
					case 1002:
						statCount = 0;
						break;
					case 1004:
						UrlReputationSdk.LogI("ThreatEmulationUtils", "File: <" + fileName + "> Status: <" + parsedResponse.status.toString() + ">");
						upload = true;
						statCount = 0;
						break;
					case 1003:
						sleepTime = TimeUnit.SECONDS.toMillis(30);
						statCount = 0;
						break;
					case 1001: {
						UrlReputationSdk.LogI("ThreatEmulationUtils", "File: <" + fileName + "> Resp: <" + queryResult.response.toString() + ">");
						ScanResult result = ScanResult.fromResponse(parsedResponse);
						callback.onResult(result != null, filePath, result);
						return;
					}
					case 1005:
					case 1007:
					case 1008:
					case 1009:
					case 1010:
					case 1011:
					case 1012:
						UrlReputationSdk.LogE("ThreatEmulationUtils", "File: <" + fileName + "> Status: <" + parsedResponse.status.toString() + ">");
						callback.onResult(false, filePath, null);
						return;
					case 1006:
						// separate AV and TE statuses
						++statCount;
						UrlReputationSdk.LogI("ThreatEmulationUtils", "File: <" + fileName + "> Resp: <" + queryResult.response.toString() + ">");
						// AV decides the upload flag first, and TE can only add to it through |=.
						// statCount counts consecutive 1006 replies, because every other code
						// either returns or resets it to 0. On the eleventh such reply, a TE
						// section that carries a combined verdict is returned as the final result
						// instead of polling on.
						if (parsedResponse.avResult != null) {
							upload = handleServiceStatus(fileName, "AV", parsedResponse.avCode, uploaded);
						}
						if (parsedResponse.teResult != null) {
							if (statCount > 10) {
								ScanResult result = ScanResult.fromResponse(parsedResponse);
								if (result != null) {
									UrlReputationSdk.LogI("ThreatEmulationUtils", "File: <" + fileName + "> Resp: <" + queryResult.response.toString() + ">");
									callback.onResult(true, filePath, result);
									return;
								}
							}
							upload |= handleServiceStatus(fileName, "TE", parsedResponse.teCode, uploaded);
						}
						break;
					default:
						upload = false;
						statCount = 0;
						UrlReputationSdk.LogW("ThreatEmulationUtils", "File: <" + fileName + "> Status: unknown <" + parsedResponse.status.toString() + ">");
						break;
				}
				if (upload) {
					InputStream stream = openFileStream(filePath);
					long size = countBytes(stream);
					stream.close();
					if (size >= maxFileSize) {
						UrlReputationSdk.LogW("ThreatEmulationUtils", "File: <" + fileName + "> file too big for TE " + size);
						callback.onResult(true, filePath, ScanResult.tooBig(fileName, sha256));
						return;
					}
					if (!TextUtils.isEmpty(key)) {
						URLFInfo.fileTEUpload(key);
					}
					UrlReputationSdk.LogI("ThreatEmulationUtils", "File: <" + fileName + "> upload start " + String.format("%.2f", (1.0f * size / 1024)) + "/" +
							String.format("%.2f", (1.0f * maxFileSize / 1024)));
					long start = System.currentTimeMillis();
					// The upload's reply replaces queryResult, so the next pass of the loop parses
					// the upload response. Setting uploaded then stops later 1006 statuses from
					// asking for another upload.
					queryResult = uploadWithRetry(filePath, fileName, sha256, md5, services);
					UrlReputationSdk.LogI("ThreatEmulationUtils", "File: <" + fileName + "> uploaded in " + (System.currentTimeMillis() - start) + "MS <" + queryResult.response.toString() + ">");
					uploaded = true;
				} else {
					UrlReputationSdk.LogI("ThreatEmulationUtils", "File: <" + fileName + "> Status: <" + parsedResponse.status.toString() + ">");
					// Only the path without an upload sleeps: 5 s by default, or 30 s after a
					// 1003.
					Thread.sleep(sleepTime);
					queryResult = queryWithRetry(fileName, sha256, md5, services);
				}
			}
			UrlReputationSdk.LogE("ThreatEmulationUtils", "TE: <" + fileName + "> FAILED");
			callback.onResult(false, filePath, null);
			return;
		} catch (Throwable ex) {
			UrlReputationSdk.LogE("ThreatEmulationUtils", "sendFileToTest: " + ex.toString());
		}
		// Reached only after an exception in the try block, such as one from parseResponse or from
		// stream handling, so those failures still report false.
		callback.onResult(false, filePath, null);
	}

	public static void scanFileAsync(String filePath, String fileName, ResultCallback callback, int services, String key) {
		// Queues a ScheduledCallTask built from these arguments on ThreadUtils' background
		// executor and returns at once.
		ThreadUtils.executeBackground(new ScheduledCallTask(filePath, callback, fileName, services, key));
	}

	/**
	 * Changes the size limit, Authorization value and remove_files flag through plain static
	 * writes. A scan already running picks up the new values at its next request or size check.
	 */
	public static void setConfig(long fileSize, String token, boolean removeFiles) {
		maxFileSize = fileSize;
		authToken = token;
		ThreatEmulation.removeFiles = removeFiles;
	}
}
