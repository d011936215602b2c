package collect;

/**
 * The message a device-detected attribute came from (thread, id and sender address); stored as
 * JSON in the extra column of its malware_list row.
 */
public class MessageInfo {
    private final String msgThreadId;
    private final String msgId;
    private final String msgAddress;

    public MessageInfo(String msgThreadId, String msgId, String msgAddress) {
        this.msgThreadId = msgThreadId;
        this.msgId = msgId;
        this.msgAddress = msgAddress;
    }

    public String getMsgThreadId() {
        return msgThreadId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgAddress() {
        return msgAddress;
    }
}
