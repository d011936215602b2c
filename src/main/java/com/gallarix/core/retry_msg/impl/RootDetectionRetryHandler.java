/*
 * Runs root detection again when a retry message arrives and looks up the stored rows for the
 * detected keys. It reports whatever list the inherited comparison returns, then runs the
 * inherited policy check. handleMsg hands the work to process, which wraps the whole run in a Root
 * work state on the shared WorkingManager so every startWork is paired with finishWork. Detection
 * is skipped, leaving an empty result, while the dex library is not loaded. Any exception escaping
 * the run is logged and turned into a false return.
 */
package com.gallarix.core.retry_msg.impl;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import javax.inject.Provider;
import com.gallarix.core.common.DexLoader;
import com.gallarix.core.common.features.FeatureFlagHandler;
import app.log.Logger;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.BatteryUtils;
import com.gallarix.core.common.utils.CommonUtils;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.IRootDetection;
import com.gallarix.core.common.utils.PropertiesUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.configuration.VPNSettingsProvider;
import com.gallarix.core.dao.RetryMsgDao;
import com.gallarix.core.dao.DevicePropertyDao;
import com.gallarix.core.detectors.HeartbleedDetector;
import com.gallarix.core.detectors.adb.AdbPortDetector;
import com.gallarix.core.detectors.root.RootDetector;
import com.gallarix.core.json.GsonUtils;
import com.gallarix.core.threats.ThreatsProcessor;
import com.gallarix.core.work.WorkingManager;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.retry_msg.RetryManager;
import com.gallarix.core.shared.model.DeviceProperty;
import com.vpn.utils.VpnUtils;

import java.util.ArrayList;
import java.util.List;

public class RootDetectionRetryHandler extends PropertiesRetrySendMsgHandler {
	private static final String TAG = "RootDetectionRetryHandler";

	/**
	 * Held as a provider so the helper is fetched only when a detection actually runs, after the
	 * library load check has passed.
	 */
	private final Provider<IRootDetection> mRootDetectionHelper;
	private final RootDetector mRootDetector;
	private final DexLoader mDexLoader;

	/**
	 * Takes Utils where the parent handler's factory supplies IUtils, then forwards it and the
	 * shared dependencies to the superclass in the parent's order.
	 */
	public RootDetectionRetryHandler(final RetryManager retryManager, final DevicePropertyDao mDevicePropertyDao, final Utils mUtils,
									 final HeartbleedDetector mHeartbleedDetector,  final DevicePolicyManager mPolicyManager,
									 final WorkingManager mWorkingManager,
									 final VPNSettingsProvider settingProvider,
									 final RetryMsgDao mRetryMsgDao,
									 final ThreatsProcessor mThreatsProcessor,
									 final Context ctx,
									 final CommonUtils mCommonUtils,
									 final PersistenceManager mPersistenceManager,
									 final PropertiesUtils mPropertiesUtils,
									 final IPolicyUtils mPolicyUtils,
									 final Provider<IRootDetection> rootDetectionHandler,
									 final GsonUtils mGsonUtils,
									 final FeatureFlagHandler featureFlagHandler,
									 final VpnUtils vpnUtils,
									 final AdbPortDetector adbPortDetector,
									 final RootDetector rootDetector,
									 final DexLoader dexLoader,
									 final BatteryUtils batteryUtils
	) {
		super(retryManager, mDevicePropertyDao, mUtils, mHeartbleedDetector, mPolicyManager, mWorkingManager,
                settingProvider, mRetryMsgDao, mThreatsProcessor, ctx, mCommonUtils,
                mPersistenceManager, mPropertiesUtils, mPolicyUtils,  mGsonUtils,featureFlagHandler, vpnUtils, adbPortDetector, batteryUtils);
		this.mRootDetectionHelper = rootDetectionHandler;
		this.mRootDetector = rootDetector;
		this.mDexLoader = dexLoader;

	}
	/**
	 * Returns true when process completes and false when it throws any Exception. The message's
	 * contents are not read here.
	 */
	@Override
	public boolean handleMsg(final RetryMsg retryMsg) {
		Logger.logParts("handleMsg start");
		try {
			process();
			return true;
		} catch (Exception e) {
			Logger.logError("Got the following error when retry sending properties list message to server", e);
			return false;
		}
	}

	private void process() {
		// finishWork at the end is reached even if a step in between throws.
		mWorkingManager.startWork(WorkingManager.WorkState.Root, "Detecting Root");
		try {

		// Filled in place by runRootDetection. It stays empty when the library is not loaded.
		List<DeviceProperty> rootDetectionList = new ArrayList<>();

		runRootDetection(rootDetectionList);

		List<String> detectionKeys = new ArrayList<>();
		for (DeviceProperty rootProperty : rootDetectionList) {
			detectionKeys.add(rootProperty.getKey());
		}
		// Starts empty so that if the database lookup throws, the comparison below runs against no
		// saved properties instead of aborting the run.
		List<DeviceProperty> savedList = new ArrayList<>();
		try {
			savedList = mDevicePropertyDao.findByKeys(detectionKeys);
		} catch (Exception e) {
			Logger.logException("Unable to select properties from DB", e);
		}

		// Only the list returned by the inherited comparison against the stored rows is passed on
		// for reporting.
		List<DeviceProperty> addedList = findAddedRemovedProperties(rootDetectionList, savedList);

		// Report properties to the server only if there are results
		if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(addedList)) {
			reportProperties(addedList, TAG);
		} else {
			Logger.log("No new device properties added [R]");
		}

		// Runs whether or not anything was reported. It is skipped if reporting throws, because
		// the exception then goes straight to finally and on to handleMsg.
		checkPolicy();

		} finally {
			mWorkingManager.finishWork(WorkingManager.WorkState.Root);
		}
	}

	private void runRootDetection(List<DeviceProperty> rootDetectionList) {
		// When the library is not loaded, the detector is never called, so the run finds no new
		// properties and goes on to the policy check.
		if (!mDexLoader.isLoaded()) {
			Logger.logWarning("Lib R is not loaded yet");
			return;
		}
		Logger.logParts("Lib R is loaded");
		// The detector appends its results to the caller's list. The helper is taken from its
		// provider at this point on every run.
		this.mRootDetector.detect(rootDetectionList, mRootDetectionHelper.get());
	}
}
