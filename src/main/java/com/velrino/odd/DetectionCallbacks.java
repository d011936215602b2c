/*
 * Listener for detection events: init and rule-file failures, exceptions and device states.
 */
package com.velrino.odd;

public interface DetectionCallbacks {

    void onInitFailed();
    void onYaraFileFailed(YaraFile file, String version);
    void onOddException(OddException e);
    void onDeviceState(DeviceState state);

}
