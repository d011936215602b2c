/*
 * Immutable verdict value: an action code (allow, block or temporary allow) with an optional reply
 * and block page HTML, plus a helper that renders a code as text.
 */
package com.velrino.urlrsdk.model;

public class DomainAction {
    public static final int ACTION_ALLOW = 0;
    public static final int ACTION_BLOCK = 1;
    public static final int ACTION_ALLOW_TEMPORARY = 2;

    /**
     * Any code other than 0 or 2 renders as "BLOCK", so an unknown value such as 7 reads as a
     * block.
     */
    public static String getActionString(int action) {
        switch (action) {
            case ACTION_ALLOW:
                return "ALLOW";
            case ACTION_ALLOW_TEMPORARY:
                return "ACTION_ALLOW_TEMPORARY";
            default:
                return "BLOCK";
        }
    }

    private final int action;
    private final String reply;
    private final String blockHTML;

    /**
     * Leaves reply and block HTML null.
     */
    public DomainAction(int action) {
        this(action, null, null);
    }

    public DomainAction(int action, String reply, String blockHTML) {
        this.action = action;
        this.reply = reply;
        this.blockHTML = blockHTML;
    }


    public int getAction() {
        return action;
    }

    public String getBlockHTML() {
        return blockHTML;
    }

    public String getReply() {
        return reply;
    }
}
