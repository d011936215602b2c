/*
 * Event sink that the activation screen's function wrappers hold, covering dismiss, code edits,
 * submit and back.
 */
package activation.ui;

public interface ActivationCallbacks {

    void onDismiss();

    void onCodeChanged(String code);

    void onSubmit(String code);

    void onBack();
}
