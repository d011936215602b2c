package app.ui.web

import app.di4.StringResources2
import categories.CategoryEvent

/**
 * The web-protection category's actions: each is offered by an item (its text labels the button,
 * link or switch), comes back to WebScreenViewModel.onAction, and what the view model does not
 * handle itself it reports to WebCategoryScreen as an event.
 */
enum class CategoryAction(private val textRes: Int) : categories.CategoryAction, CategoryEvent {
    ToggleOnp(StringResources2.safe_browsing_switch_text),
    ToggleOnpDialog(StringResources2.safe_browsing_switch_text),
    EnableVpnPermission(StringResources2.reconnect_vpn_title),
    DisableVpnPermission(StringResources2.turn_off_permission),
    DisableVpnPermissionDialog(StringResources2.turn_off_vpn_permission),
    ToggleSslInspection(StringResources2.safe_browsing_and_advanced_phishing_text),
    ToggleSslInspectionDialog(StringResources2.safe_browsing_and_advanced_phishing_text),
    OpenContentFiltering(StringResources2.block_categories_button_text),
    InstallCaCertificate(StringResources2.my_web_install),
    SaveCaCertificate(StringResources2.fragment_certs_save_certificate),
    OpenCertificateInstructions(StringResources2.installation_instructions);

    override fun getTextRes(): Int = textRes
}

/** The action a confirm dialog's button sends back to the view model. */
typealias CategoryScreenAction = CategoryAction
