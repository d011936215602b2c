/*
 * Small generic helpers for arrays and collections, plus builders for the JSON strings of a
 * reputation result: fixed blacklisted and whitelisted markers, and a merge of reputation and yara
 * JSON into one object.
 */
package com.velrino.urlrsdk.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class ReputationUtils {
    public static <T> T[] concatArrays(T[] a1, T[] a2) {
        int la1 = a1.length;
        int la2 = a2.length;

        // The result takes the element type of a1, so an a2 element that does not fit that type
        // throws ArrayStoreException. Lengths 2 and 3 give a length-5 array.
        T[] ret = (T[])Array.newInstance(a1.getClass().getComponentType(), la1+la2);
        System.arraycopy(a1, 0, ret, 0, la1);
        System.arraycopy(a2, 0, ret, la1, la2);

        return ret;
    }

    public static<T> Collection<T> filterCollection(Collection<T> col, ItemFilter<T> filter) {
        // The input collection is left unchanged; kept elements stay in iteration order in a new
        // list.
        Collection<T> result = new ArrayList<>();
        for(T element: col) {
            if(filter.test(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static String getBlacklistedJson() {
        return "{\"blacklisted\":true}";
    }

    public static String combineReputationJson(final String urlRepAsJson, final String urlYaraAsJson) {
        JSONObject result = new JSONObject();
        try {
            // A null input becomes an empty object, so (null, null) yields
            // {"reputation":{},"yara":{}}. Malformed JSON in either input makes the method return
            // null.
            result.put("reputation", new JSONObject(urlRepAsJson != null ? urlRepAsJson : "{}"));
            result.put("yara", new JSONObject(urlYaraAsJson != null ? urlYaraAsJson : "{}"));
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getWhitelistedJson() {
        return "{\"whitelisted\":true}";
    }

}
