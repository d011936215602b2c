/*
 * Callbacks passed with the state into the registration content: email and password edits, a
 * boolean toggle, confirm, back and retry.
 */
package registration.email;

public interface RegistrationListener {
    void onBackClicked();

    void onConfirm();

    void onEmailChanged(String email);

    void onPasswordChanged(String password);

    void onRetry();

    void onToggle(boolean checkValues);
}
