/*
 * Gives three Pair values: primary, secondary and tertiary.
 */
package com.gallarix.common.config;

import android.util.Pair;

public interface ScanPairs {

    public Pair getPrimary();

    public Pair getSecondary();

    public Pair getTertiary();

}
