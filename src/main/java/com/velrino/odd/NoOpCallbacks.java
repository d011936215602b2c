/*
 * Ignores every detection event; OddService passes it so detection can run without any listener
 * attached.
 */
package com.velrino.odd;

final class NoOpCallbacks implements DetectionCallbacks {

    @Override
    public final void onInitFailed() {
    }

    @Override
    public final void onYaraFileFailed(YaraFile file, String description) {
    }

    @Override
    public final void onOddException(OddException exception) {
    }

    @Override
    public final void onDeviceState(DeviceState state) {
    }

}
