package app.registration

import app.di4.StringResources2

/** The activation top bar's overflow menu. */
enum class ActivationScreenMenu(val title: Int) {
    About(StringResources2.about),
    PrivacyPolicy(StringResources2.privacy_policy_menu_title),
    ReportBug(StringResources2.report_bug),
    Share(StringResources2.Share),
}
