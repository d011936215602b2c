/*
 * Declares a client offering post and get, each returning a plain Object.
 */
package com.gallarix.core.common.http;

public interface IMtpHttpClient {

    Object post(String url, String body, String[] headers);

    Object get(String url, String[] headers);
}
