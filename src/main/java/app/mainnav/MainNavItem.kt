package app.mainnav

import app.di4.StringResources2

/**
 * The top bar's overflow menu, in the order it lists the items (ZaTopBarMenu leaves Settings,
 * Report a bug and Share out when their flags are off). MainNavViewModel.navigateToMenuItem acts on
 * the chosen one.
 */
enum class MainNavItem(val title: Int) {
    Settings(StringResources2.action_settings),
    History(StringResources2.history),
    About(StringResources2.about),
    Share(StringResources2.Share),
    PrivacyPolicy(StringResources2.privacy_policy_menu_title),
    ReportBug(StringResources2.report_bug),
}

/** The menu item under the name the view model uses. */
typealias MenuItem = MainNavItem
