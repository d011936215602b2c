/*
 * Receives clicks from a dialog's two buttons as separate primary and secondary callbacks.
 */
package app.license;

public interface ActivationDialogListener {
    void onPrimaryButtonClick();

    void onSecondaryButtonClick();
}
