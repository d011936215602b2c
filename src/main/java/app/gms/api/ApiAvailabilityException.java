/*
 * Builds an exception message from a map of ApiEntry keys to ConnectionResult values, with one
 * "name: result" part per entry joined by "; ". Which of two prefix sentences is used depends on
 * whether L0() returned false for every entry.
 */
package app.gms.api;

import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;

import app.collection.ResultMap;
import app.gms.common.Checks;
import app.gms.internal.ApiEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception holding the {@link ConnectionResult} of each queried API.
 */
public class ApiAvailabilityException extends Exception
{
    private final ResultMap resultMap;

    
    public ApiAvailabilityException(ResultMap resultMap) {
        this.resultMap = resultMap;
    }

  
    @Override
    public String getMessage() {
        List<String> result = new ArrayList<>();
        boolean noneAvailable = true;
        ApiEntry api;
        for (Object o : this.resultMap.keySet()) {
            api = (ApiEntry) o;
            ConnectionResult connectionResult = Checks.checkNotNull((ConnectionResult) this.resultMap.get(api));
            // Stays true only while L0() is false for every result, so an empty map leaves it true
            // and gives "None of the queried APIs are available. " with nothing after it.
            noneAvailable &= !connectionResult.L0();
            String valueOf = String.valueOf(api.getName());
            String valueOf2 = String.valueOf(connectionResult);
            // The builder is sized for the name, the two characters of ": " and the result, e.g. 3
            // + 2 + 7 = 12 characters.
            result.add(new StringBuilder(valueOf.length() + 2 + valueOf2.length()).append(valueOf).append(": ").append(valueOf2).toString());
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (noneAvailable) {
            stringBuilder.append("None of the queried APIs are available. ");
        } else {
            stringBuilder.append("Some of the queried APIs are unavailable. ");
        }
        stringBuilder.append(TextUtils.join("; ", result));
        return stringBuilder.toString();
    }
}
