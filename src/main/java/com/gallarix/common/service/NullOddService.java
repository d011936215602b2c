/*
 * Implements OddService with no binder and no data: both methods always return null.
 */
package com.gallarix.common.service;

import android.os.Bundle;
import android.os.IBinder;

public class NullOddService implements OddService {
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public Bundle getBundle() {
        return null;
    }
}
