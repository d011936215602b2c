/*
 * Picks the retry handler for a message category: it answers the device-configuration category
 * itself and sends every other category to the parent factory.
 */
package com.gallarix.sdk.retry_msg.impl.retry_msg;

import com.gallarix.core.retry.RetryMsgHandler;
import com.gallarix.core.retry.RetrySendMsgHandlerFactory;
import com.gallarix.core.retry.category.RetryMsgCategory;
import com.gallarix.sdk.retry_msg.impl.DeviceConfigurationRetrySendMsgHandler;

import javax.inject.Provider;

public class SDKRetrySendMsgHandlerFactory extends RetrySendMsgHandlerFactory {
    /**
     * Read on each lookup, so it must be injected before a DEVICE_CONFIGURATION request; if it is
     * left null, that call throws NullPointerException.
     */
    Provider<DeviceConfigurationRetrySendMsgHandler> deviceConfigurationRetrySendMsgHandler;

    @Override
    public RetryMsgHandler createRetrySendMsgHandler(RetryMsgCategory category) {
        if (category == RetryMsgCategory.DEVICE_CONFIGURATION) {
            return deviceConfigurationRetrySendMsgHandler.get();
        }

        // All other categories, whatever they are, resolve in the parent.
        return super.createRetrySendMsgHandler(category);
    }
}
