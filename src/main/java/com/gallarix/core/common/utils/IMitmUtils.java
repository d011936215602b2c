package com.gallarix.core.common.utils;

import android.util.Pair;

import com.gallarix.core.enums.MitmAttackType;

/**
 * Declares three checks, each returning a MitmAttackType paired with a string.
 */
public interface IMitmUtils {

    Pair<MitmAttackType, String> isToniStark();

    Pair<MitmAttackType, String> isMatthewRosenfeld();

    Pair<MitmAttackType, String> isTeudaStubing();
}
