/*
 * SMS kind of policy details metadata, carrying message and thread ids that Gson writes as msgId
 * and threadId.
 */
package com.gallarix.core.model.policy.details;

import com.google.gson.annotations.SerializedName;

public class PolicySMSDetailsMetadata extends PolicyDetailsMetadata {

	@SerializedName("msgId")
    public String mMsgId;

	@SerializedName("threadId")
    public String mThreadId;

	public PolicySMSDetailsMetadata(String smsId, String threadId) {
		super(SMS);
        this.mMsgId = smsId;
        this.mThreadId = threadId;
	}

}
