package app.ui.web

import app.di4.StringResources2
import categories.CategoryDialog

/** Confirmation asked before turning web protection, the VPN permission or SSL inspection off. */
enum class ConfirmDialogState(
    val titleRes: Int,
    val msgRes: Int,
    val buttonRes: Int,
    val action: CategoryAction,
) : CategoryDialog {
    ToggleOnp(
        StringResources2.disable_vpn_permission_title, StringResources2.disable_vpn_permission_text,
        StringResources2.my_device_turn_off, CategoryAction.ToggleOnp,
    ),
    DisableVPNPermission(
        StringResources2.disable_vpn_permission_title, StringResources2.disable_vpn_permission_text,
        StringResources2.turn_off_vpn_permission, CategoryAction.DisableVpnPermission,
    ),
    ToggleSslInspection(
        StringResources2.disable_zero_phishing, StringResources2.disable_zero_phishing_dialog_text,
        StringResources2.disable, CategoryAction.ToggleSslInspection,
    ),
}
