/*
 * Binder behind OddService: getBundle loads the native library on first use and turns the device
 * state read after loading into a bundle with code 0 (Magisk found, plus description), 1 (not
 * found) or 2 (with a reason string). Once the library is loaded, later calls skip loading and
 * return code 2 with ALREADY_LOADED.
 */
package com.velrino.odd;

import android.os.Bundle;
import android.util.Pair;

import com.gallarix.common.service.OddServiceStub;

final class ServiceBinder extends OddServiceStub {

    final OddService service;

    ServiceBinder(OddService service) {
        this.service = service;
    }

    @Override
    public final Bundle getBundle() {
        String reason = "ALREADY_LOADED";
        if (!service.detection.isLibraryLoaded()) {
            reason = "INVOCATION_FAILED";
            try {
                NativeCallbacks.prepare();
                service.detection.loadLibrary();
                Pair<DeviceState, String> result = NativeCallbacks.getResult();
                if (result == null) {
                    reason = "NO_RESULT";
                } else if (result.first == DeviceState.MAGISK_FOUND) {
                    return OddService.resultBundle(0, result.second);
                } else if (result.first == DeviceState.MAGISK_NOT_FOUND) {
                    return OddService.resultBundle(1, null);
                } else {
                    reason = "UNKNOWN_TYPE";
                }
            } catch (Exception ignored) {
            }
        }
        // Reached when loading was skipped, threw an exception, gave no result or an unexpected
        // state, each with its own reason.
        return OddService.resultBundle(2, reason);
    }
}
