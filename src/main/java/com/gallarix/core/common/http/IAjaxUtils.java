package com.gallarix.core.common.http;

import com.gallarix.core.retry_msg.strategy.RetryStrategy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Interface that owns the http-client
 * To make Ajax calls use the classes that implement this Interface
 */
public interface IAjaxUtils {

    /**
     * Special call that downloads a file
     * @param urlAddress
     * @param filePath
     *  where the file is saved
     */
    void fileDownload(String urlAddress, String filePath) throws IOException;

    /**
     * Special call that upload file
     * @param urlAddress
     * @param file
     * @param serverUrlAddress
     */
    void fileUpload(String urlAddress, File file, String serverUrlAddress, String[] headers);

    /**
     * Special call that upload file
     * @param urlAddress
     * @param file
     * @param serverUrlAddress
     */
    void fileUploadNew(String urlAddress, File file, String serverUrlAddress, String[] headers);

    /**
     * Basic Ajax call without args
     * @param urlAddress
     *  the complete url to be used , for example http://www.site.com/page/2/param
     * @return the result stream from server
     */
    InputStream doSimpleAjaxCall(String urlAddress);

    /**
     * To make Ajax call with Args
     * @param urlAddress
     *  the complete url to be used , for example http://www.site.com/page
     * @param method
     *  GET or POST
     * @param params
     *  in case it is POST method are the name=value&name=value parameters
     * @return the result stream from server
     */
    InputStream doSimpleAjaxCall(String urlAddress, HttpConstants.HttpMethod method, String params, String[] headerParams, RetryStrategy retryStrategy);


    /**
     * To make Ajax call with Args
     * @param urlAddress
     *  the complete url to be used , for example http://www.site.com/page
     * @param method
     *  GET or POST
     * @param params
     *  in case it is POST method are the name=value&name=value parameters
     * @param ignoreErrors
     *  if set - ignore response error codes
     * @return the result stream from server
     */
    InputStream doSimpleAjaxCall(String urlAddress, HttpConstants.HttpMethod method, String params, String[] headerParams, RetryStrategy retryStrategy, boolean ignoreErrors, boolean useCache);

    /**
     * The broadest overload. It takes every option the shorter doSimpleAjaxCall variants accept,
     * plus logResponse. Per the overload documentation here, httpConnectionTimeout is in
     * milliseconds. For POST, params is the name=value&name=value body. headerParams,
     * retryStrategy, ignoreErrors and useCache carry the same meaning as in the shorter forms, so
     * callers can pick a narrower overload when the defaults suit them.
     */
    InputStream doSimpleAjaxCall(String urlAddress, HttpConstants.HttpMethod method, String params,
                                 String[] headerParams, int httpConnectionTimeout, RetryStrategy retryStrategy, boolean ignoreErrors, boolean useCache, boolean logResponse);

    /**
     * To make Ajax call with Args
     * @param urlAddress
     *  the complete url to be used , for example http://www.site.com/page
     * @param method
     *  GET or POST
     * @param params
     *  in case it is POST method are the name=value&name=value parameters
     * @param httpConnectionTimeout
     *  set the connection timeout in MS
     * @return the result stream from server
     */
    InputStream doSimpleAjaxCall(String urlAddress, HttpConstants.HttpMethod method, String params, String[] headerParams, int httpConnectionTimeout, RetryStrategy retryStrategy);

    /**
     * To make Ajax call with Args, a connection timeout and no header parameters
     */
    InputStream doSimpleAjaxCall(String urlAddress, HttpConstants.HttpMethod method, String params, int httpConnectionTimeout, RetryStrategy retryStrategy);

    /**
     * To make Ajax call without header parameters
     * @param urlAddress
     *  the complete url to be used , for example http://www.site.com/page
     * @param method
     *  GET or POST
     * @param params
     *  in case it is POST method are the name=value&name=value parameters
     * @return the result stream from server
     */
    InputStream doSimpleAjaxCall(String urlAddress, HttpConstants.HttpMethod method, String params, RetryStrategy retryStrategy);

    /**
     * The delay between retry attempts, in milliseconds. It is set once on the instance, unlike
     * the RetryStrategy passed with each call.
     */
    void setSleepBetweenRetries(int ms);

    /***
     * Returns the contents of a file.
     * @param path Path to the requested file.
     * @return The contents of the file converted to string.
     */
    public String getFileContent(String path) throws IOException;
}
