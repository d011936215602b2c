/*
 * Four no-argument callbacks a caller supplies for dismiss, continue, retry and open-settings
 * actions.
 */
package app.cellular;

public interface NavigationEvents
{
    void onDismiss();
    void onContinue();

    void onRetry();

    void onOpenSettings();
}
