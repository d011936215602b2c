/*
 * Declares one call returning the application version as a string.
 */
package com.gallarix.core.common.utils;

public interface ICommonUtils {
    /**
     *
     * @return application version
     */
    String getApplicationVersion();

}
