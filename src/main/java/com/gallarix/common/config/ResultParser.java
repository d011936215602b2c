/*
 * Reads a result code and a description from a Bundle into a Pair of Boolean and String:
 * RESULT_TRUE gives true, and a missing key or RESULT_UNKNOWN gives null. Any other code gives
 * false, so 5 maps to false.
 */
package com.gallarix.common.config;

import android.os.Bundle;
import android.util.Pair;

public final class ResultParser {

    public static final String RESULT = "result";

    public static final String DESCRIPTION = "description";

    public static final int RESULT_TRUE = 0;

    public static final int RESULT_FALSE = 1;

    public static final int RESULT_UNKNOWN = 2;

    public static Pair parseResult(Bundle bundle) {
        int result = bundle.getInt(RESULT, ResultParser.RESULT_UNKNOWN);
        return Pair.create(result != ResultParser.RESULT_UNKNOWN ? Boolean.valueOf(result == ResultParser.RESULT_TRUE) : null,
                    bundle.getString(DESCRIPTION));
    }

}
