/*
 * Callbacks reporting a consent flow error, drawn from three kinds, or a link URL.
 */
package app.obvetro;

public interface ConsentEvents {

    enum ErrorType {
        NETWORK_ERROR,
        UNKNOWN_ERROR,
        USER_NOT_ELIGIBLE,
    }

    void onError(ErrorType msg);

    void onLink(String url);
}
