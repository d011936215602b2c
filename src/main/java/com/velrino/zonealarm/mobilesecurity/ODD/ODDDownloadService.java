/*
 * Downloads two rule files, manifest.yara and dex.yara, from an S3 bucket with an SSE-C customer
 * key, keeping each only when its last-modified time differs from the stored one. Credentials come
 * from YaraCredentialsStore; when any is missing, the service gets a token and asks
 * ServerScanChecker for fresh values, which saveCredentials stores before they are read again.
 * Each file is attempted independently, its version is saved with it, and YaraUpdateTracker
 * records the update. Static helpers build the intent and either start the service at once or wrap
 * it in a PendingIntent, both only when DeviceSafety allows it.
 */
package com.velrino.zonealarm.mobilesecurity.ODD;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.amazonaws.services.s3.model.SSECustomerKey;
import com.reporting.errors.ErrorReporter;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.scanning.server.ServerScanChecker;
import com.velrino.zonealarm.mobilesecurity.utils.DeviceSafety;
import com.velrino.zonealarm.mobilesecurity.interfaces.DownloadCallback;
import com.velrino.zonealarm.mobilesecurity.constants.AppConstants;
import com.velrino.zonealarm.mobilesecurity.lacoon.storage.YaraCredentialsStore;

import org.json.JSONObject;

public class ODDDownloadService extends IntentService {
	private static final String TAG = ODDDownloadService.class.getSimpleName();
	
	public ODDDownloadService() {
		super(TAG);
	}
	
	/**
	 * The run type travels as a string extra and is only logged by onHandleIntent.
	 */
	private static Intent buildDownloadIntent(Context context, String downloadRunType) {
		Intent intent = new Intent(context, ODDDownloadService.class);
		intent.putExtra("com.lacoon.components.services.policy.ODDDownloadService.EXTRA_RUN_TYPE", downloadRunType);
		
		return intent;
	}
	
	/**
	 * With no stored token, a refresh is requested and the preference is read a second time; null
	 * comes back if it is still absent.
	 */
	private String getToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
		String token = prefs.getString(AppConstants.TOKEN_KEY, null);
		if(token == null) {
			ServerScanChecker.getInstance().refresh(false);
			token = prefs.getString(AppConstants.TOKEN_KEY, null);
		}
		
		return token;
	}
	
	/**
	 * Starts the service immediately rather than scheduling it.
	 */
	static void createSchedulePendingIntent(Context context, String downloadRunType) {
		Intent intent = buildDownloadIntent(context, downloadRunType);
		
		if (DeviceSafety.isSafe()) {
			context.startService(intent);
		} else {
			if (DeviceSafety.isStrictMode()) {
				ErrorReporter.report(new Exception("Can't start ODD Download's service - not safe"));
			}

			AppLogger.info("Can't start ODD Download's service - not safe");
		}
	}
	
	/**
	 * FLAG_UPDATE_CURRENT keeps one PendingIntent per request code and updates its run-type extra.
	 * Returns null when the device is not safe, so callers must handle null.
	 */
	static PendingIntent createPendingIntent(Context context, String downloadRunType, int requestCode) {
		if (DeviceSafety.isSafe()) {
			return PendingIntent.getService(context, requestCode, 
					buildDownloadIntent(context, downloadRunType), PendingIntent.FLAG_UPDATE_CURRENT);
		}
		
		if (DeviceSafety.isStrictMode()) {
			ErrorReporter.report(new Exception("Don't create pending intent for schedule ODD service - not safe"));
		}
		
		AppLogger.info("Don't create pending intent for schedule ODD service - not safe");
		return null;
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		
		// When tryStart(true) returns true, the coordinator's pending work runs instead, and
		// nothing is downloaded for this intent.
		if (OddScanCoordinator.getInstance().tryStart(true)) {
			OddScanCoordinator.getInstance().runPending();
			return;
		}
		
		if (intent != null) {
			String downloadRunType = intent.getStringExtra("com.lacoon.components.services.policy.ODDDownloadService.EXTRA_RUN_TYPE");
			AppLogger.info(String.format("running download ODD yara files, run type: %s", downloadRunType));
			
			// Failures from downloadYaraFiles, including a rethrown per-file error, end here as a
			// log entry.
			try {
				downloadYaraFiles();
			} catch (Exception e) {
				AppLogger.error("Error while download files", e);		
			}
		}
	}	

	private void downloadYaraFiles() throws Exception {
		// Used as out parameters that loadCredentials fills in place.
		StringBuilder accessKey = new StringBuilder("");
		StringBuilder secretKey = new StringBuilder("");
		StringBuilder regionKey = new StringBuilder("");
		StringBuilder customerKey = new StringBuilder("");
		StringBuilder bucketName = new StringBuilder("");
		// Holds the latest failure so both files are tried before any error is rethrown.
		Exception exception = null;

		boolean loaded = loadCredentials(accessKey, secretKey, regionKey, customerKey, bucketName);
		if (!loaded) {
			String token = getToken(getApplicationContext());
			if (token == null) {
				AppLogger.warn("Failed to download yara files - No token");
				if (DeviceSafety.getInstance().isReportingEnabled()) {
					ErrorReporter.report("Failed to download yara files - No token");
				}

				return;
			}
			
			// The callback stores the response's credentials; the store is read again right after
			// this call returns.
			ServerScanChecker.getInstance().refresh(false, new DownloadCallback() {
				
				@Override
				public void onResponse(JSONObject response) {
					saveCredentials(response);
				}
				
				@Override
				public void onFinished() {
	
				}
			});
			
			loaded = loadCredentials(accessKey, secretKey, regionKey, customerKey, bucketName);
			if (!loaded) {
				AppLogger.warn("Failed to download yara files - No credentials");
				if (DeviceSafety.getInstance().isReportingEnabled()) {
					ErrorReporter.report("Failed to download yara files - No credentials");
				}

				return;
			}
		}
		
		try {
			
			S3ClientFactory clientFactory = new S3ClientFactory();
			AmazonS3Client s3Client = clientFactory.createClient(
					accessKey.toString(), secretKey.toString(), regionKey.toString());

			String customerKeyString = customerKey.toString();
			// The customer key string's bytes, in the platform default charset, form the SSE-C key
			// sent with each GET.
			SSECustomerKey customerKeyObject = new SSECustomerKey(customerKeyString.getBytes());
			String bucket = bucketName.toString();
			
			YaraUpdateTracker tracker = YaraUpdateTracker.getInstance();

	    	String manifestFileName = "manifest.yara";
	    	try {
	    		// Tracker slot 0 is used for the manifest and 1 for the dex file, each recorded
	    		// only when a new copy was written.
	    		if (downloadIfModified(s3Client, customerKeyObject, bucket, manifestFileName, "odd/", "MANIFEST")) {
	    			tracker.recordFileUpdate(0);
	    		}
			} catch (Exception e) {
				AppLogger.warn("Error in downloading " + manifestFileName, e);
				exception = e;
			}
	    	
	    	String dexfieName = "dex.yara";
	    	try {
	    		if (downloadIfModified(s3Client, customerKeyObject, bucket, dexfieName, "odd/", "DEX")) {
	    			tracker.recordFileUpdate(1);
	    		}
			} catch (Exception e) {
				AppLogger.warn("Error in downloading " + dexfieName, e);
				exception = e;
			}

		} catch (Exception e) {

			AppLogger.error("Error in downloading files", e);
			exception = e;

		} finally {
			// Throwing from finally means a failure on either file, even when the other succeeded,
			// skips the completion log and propagates to onHandleIntent.
			if (exception != null)
				throw exception;
		}

		AppLogger.info("Finished downloading ODD yara files");
	}
	
	private void saveCredentials(JSONObject response) {
		YaraCredentialsStore persistence = YaraCredentialsStore.getInstance();
		if(persistence == null) {
			AppLogger.error("Can't save credentials - persistence is null");
			return;
		}
		
		try {
			// All five fields are read before any is stored, so a missing key throws and leaves
			// the store unchanged.
			String accessKey = response.getString("accessKey");
			String secretKey = response.getString("secretKey");
			String regionKey = response.getString("regionKey");
			String customerKey = response.getString("customerKey");
			String bucketName = response.getString("bucketName");
			
			persistence.setAccessKey(accessKey);
			persistence.setSecretKey(secretKey);
			persistence.setRegionKey(regionKey);
			persistence.setCustomerKey(customerKey);
			persistence.setBucketName(bucketName);
		} catch(Exception e) {
			AppLogger.error("Can't save credentials - parsing response error", e);
		}
	}
	
	/**
	 * Returns true only when a changed object was written and its version saved; an unchanged
	 * object returns false without reading its content. Exceptions from getObject propagate to the
	 * caller.
	 */
	private boolean downloadIfModified(AmazonS3Client s3Client, SSECustomerKey customerKeyObject, 
			String bucketName, String fileName, String filePath, String type) {
		YaraCredentialsStore persistence = YaraCredentialsStore.getInstance();
		boolean success = false;
		S3ObjectInputStream inputStream = null;
		
		GetObjectRequest request = new GetObjectRequest(bucketName, filePath + fileName)
				.withSSECustomerKey(customerKeyObject);

		S3Object s3object = s3Client.getObject(request);
		try {
		ObjectMetadata metadata = s3object.getObjectMetadata();

		// Versions are kept per type string, MANIFEST or DEX, as the object's last-modified time
		// in epoch milliseconds.
		long previousLastModified = persistence.getVersion(type);
		long lastModified = metadata.getLastModified().getTime();
		
		AppLogger.info(String.format("Last modified yara file: %s. Prev: %s, Last: %s",
				metadata.getLastModified().toString(), previousLastModified, lastModified));
		
			// Any difference, older or newer, triggers a download: stored 1,000 with remote 2,000
			// writes the file and saves 2,000.
			if (lastModified != previousLastModified) {
				inputStream = s3object.getObjectContent();
				success = persistence.writeFile(inputStream, fileName, true);
				if (success) {
					// The version is saved only after a successful write, so a failed write is
					// tried again on the next run.
					persistence.setVersion(type, lastModified);
					YaraUpdateTracker.getInstance().recordVersion(lastModified);
					AppLogger.info("New odd version - " + lastModified);
				}
			}
			else {
				AppLogger.info("No need to download file " + fileName);
			}
		}
		finally {
			// Both the content stream and the object are closed, ignoring close errors, so they
			// are released even when writing fails.
			if (inputStream != null) {
				try {
					inputStream.close();
				}
				catch (Exception e1) {
					//Do nothing
				}
			}
			try {
				s3object.close();
			}
			catch (Exception e2) {
				//Do nothing
			}
		}
		
		return success;
	}
	
	/**
	 * Fills the builders only when all five stored values are non-empty; otherwise it leaves them
	 * untouched and returns false.
	 */
	private boolean loadCredentials(StringBuilder accessKey, StringBuilder secretKey, StringBuilder regionKey, 
			StringBuilder customerKey, StringBuilder bucketName) {
		boolean loaded = false;

		YaraCredentialsStore persistence = YaraCredentialsStore.getInstance();
		if(persistence == null) {
			AppLogger.error("Can't get credentials - persistence is null");
			return false;
		}

		String accessKeyStr = persistence.getAccessKey();
		String secretKeyStr = persistence.getSecretKey();
		String regionKeyStr = persistence.getRegionKey();
		String customerKeyStr = persistence.getCustomerKey();
		String bucketNameStr = persistence.getBucketName();
		
		if (!accessKeyStr.isEmpty() && !secretKeyStr.isEmpty() && !regionKeyStr.isEmpty() 
				&& !customerKeyStr.isEmpty() && !bucketNameStr.isEmpty()) {
			
			// setLength(0) clears earlier contents, so the second call after a refresh replaces
			// values instead of appending to them.
			accessKey.setLength(0);
			accessKey.append(accessKeyStr);
			secretKey.setLength(0);
			secretKey.append(secretKeyStr);
			regionKey.setLength(0);
			regionKey.append(regionKeyStr);
			customerKey.setLength(0);
			customerKey.append(customerKeyStr);
			bucketName.setLength(0);
			bucketName.append(bucketNameStr);
			
			loaded = true;
		}

		return loaded;
	}
	
}
