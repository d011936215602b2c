/*
 * Declares an HTTP client contract whose post, get, put and request-execute calls each return an
 * OkHttp Response.
 */
package com.gallarix.core.common.http;

import id.HttpRequest;

import okhttp3.Response;

public interface IHttpClient {

    Response post(String url, String body, String[] headers);

    Response get(String url, String[] headers);

    Response put(String url, String body, String[] headers);

    Response execute(HttpRequest request);

}
