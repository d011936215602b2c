/*
 * Turns a registration RestError into a localized message. getRegistrationError() looks up the
 * string resource for the error's message code through getRegErrorById(), then fills numbered
 * placeholders with the error's parameters. A code with no matching resource, or any exception
 * along the way, yields null.
 */
package com.gallarix.core.common.utils;

import android.content.res.Resources;

import com.gallarix.core.R;
import com.gallarix.core.common.http.RestError;
import app.log.Logger;

public class ResourcesExtrasUtils {
    /**
     * Protected, like getRegErrorById, so a subclass can reach the resources and change how codes
     * map to text.
     */
    protected Resources mResources;

    public ResourcesExtrasUtils(Resources resources) {
        mResources = resources;
    }

    public String getRegistrationError(RestError error) {
        String errorStr;
        try {
            // An unknown code gives null here. If parameters exist, replace then throws and the
            // catch returns null; with no parameters, the null is returned directly.
            errorStr = getRegErrorById(error.getMessageTextCode());

            String[] params = error.getParameters();
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    // Placeholders are matched by index. For example, "Device {0} over {1}" with
                    // params ["A","5"] becomes "Device A over 5", and every occurrence of each
                    // placeholder is replaced.
                    errorStr = errorStr.replace(String.format("{%s}", i), params[i]);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null error argument, is logged and returns null instead of
            // propagating.
            errorStr = null;
            Logger.error("Error in getting registration error", e);
        }
        return errorStr;
    }

    // Resources errors.
    protected String getRegErrorById(int errorId) {
        String errorStr;
        // Only codes 1 to 11, 13 to 15 and 18 to 20 have resources; 12, 16, 17 and every other
        // value go to the default and return null.
        switch (errorId) {
            case 1:
                errorStr = mResources.getString(R.string.RegError1);
                break;
            case 2:
                errorStr = mResources.getString(R.string.RegError2);
                break;
            case 3:
                errorStr = mResources.getString(R.string.RegError3);
                break;
            case 4:
                errorStr = mResources.getString(R.string.RegError4);
                break;
            case 5:
                errorStr = mResources.getString(R.string.RegError5);
                break;
            case 6:
                errorStr = mResources.getString(R.string.RegError6);
                break;
            case 7:
                errorStr = mResources.getString(R.string.RegError7);
                break;
            case 8:
                errorStr = mResources.getString(R.string.RegError8);
                break;
            case 9:
                errorStr = mResources.getString(R.string.RegError9);
                break;
            case 10:
                errorStr = mResources.getString(R.string.RegError10);
                break;
            case 11:
                errorStr = mResources.getString(R.string.RegError11);
                break;
            case 13:
                errorStr = mResources.getString(R.string.RegError13);
                break;
            case 14:
                errorStr = mResources.getString(R.string.RegError14);
                break;
            case 15:
                errorStr = mResources.getString(R.string.RegError15);
                break;
            case 18:
                errorStr = mResources.getString(R.string.RegError18);
                break;
            case 19:
                errorStr = mResources.getString(R.string.RegError19);
                break;
            case 20:
                errorStr = mResources.getString(R.string.RegError20);
                break;
            default:
                errorStr = null;
                break;
        }
        Logger.debug("For errorId:", errorId, " text:", errorStr);
        return errorStr;
    }
}
