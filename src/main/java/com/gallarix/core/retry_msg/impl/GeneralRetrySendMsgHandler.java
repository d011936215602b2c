package com.gallarix.core.retry_msg.impl;

import com.gallarix.core.common.http.HttpConstants;
import com.gallarix.core.common.http.IAjaxUtils;
import app.log.Logger;
import com.gallarix.core.exceptions.ServerNoResponseException;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.retry_msg.SimpleRetryMsgHandler;
import com.gallarix.core.retry_msg.strategy.RetryStrategy;

public class GeneralRetrySendMsgHandler implements SimpleRetryMsgHandler {
    IAjaxUtils _ajaxUtils;

    /***
     * Handle the message
     *
     * @param retryMsg
     * @return true - success
     * false - failed
     * @throws ServerNoResponseException
     */
    @Override
    public boolean handleMsg(RetryMsg retryMsg)
            throws ServerNoResponseException {
        try {
            String[] headersArr = null;
            if (retryMsg.headers != null) {
                // headers are joined with a literal '$'
                headersArr = retryMsg.headers.split("\\$");
            }
            // requestType must name a HttpConstants.HttpMethod constant. Any other value makes
            // valueOf throw, and the catch below turns that into false. RetryStrategy.NONE means
            // this call makes no retries of its own.
            _ajaxUtils.doSimpleAjaxCall(retryMsg.targetUrl, HttpConstants.HttpMethod.valueOf(retryMsg.requestType),
                    retryMsg.payload, headersArr, retryMsg.getRetryCount(), RetryStrategy.NONE);

            return true;
        } catch (Exception e) {

            // Only ServerNoResponseException leaves this method; every other error becomes false.
            if (e instanceof ServerNoResponseException) {
                Logger.warn("Server is down. stop sending some messages to server.");
                throw (ServerNoResponseException) e;
            } else {
                Logger.debug("Got the following error when retry sending message to server", e);
                return false;
            }
        }
    }
}
