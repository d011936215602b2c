package risk;

/**
 * Actions that can be taken in response to a threat.
 */
public enum ResponseAction {
    /**
     * No explicit values are given, so ordinal() follows this declaration order and changes if
     * constants are reordered.
     */
    NO_OP,                              // no action
    START_VPN,
    SHOW_MALWARE_ALERT,
    REMOVE_MALWARE_ALERT,
    STOP_VPN,
    USER_APPROVE,
    MDM_APPLY_PROFILE,
    MDM_REMOVE_PROFILE,
    INSTALL_BLOCK,
    SECURE_CONTAINER_BLOCK,
    SECURE_CONTAINER_UNBLOCK,

    WORKSPACE_HIGH,
    WORKSPACE_MEDIUM,
    WORKSPACE_NONE,

    IGNORE_SSL_BUMPING,

    @Deprecated AUTO_FIX,
    DO_NOT_SHOW_NOTIFICATION
}
