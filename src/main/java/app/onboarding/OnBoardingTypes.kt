package app.onboarding

import app.di4.StringResources2

/** A permission the onboarding asks for, with the title and description its switch row shows. */
enum class Permission(val title: Int, val description: Int) {
    VPN(StringResources2.permission_vpn_title, StringResources2.permission_vpn_description),
    NOTIFICATIONS(StringResources2.permission_notifications_title, StringResources2.permission_notification_description),
}

/** Where the onboarding is: asking for permissions, initialising the SDK, or done. */
enum class OnBoardingStep {
    PermissionsScreen,
    InitializingSdk,
    OnBoardingFinished,
}
