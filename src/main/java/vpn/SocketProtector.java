package vpn;

/**
 * Protects sockets in the manner of {@link android.net.VpnService#protect(int)}.
 */
public interface SocketProtector {

    /**
     * Protects the given socket.
     *
     * @param socketFd the file descriptor to protect.
     * @return true when successful.
     */
    boolean protect(int socketFd);
}
