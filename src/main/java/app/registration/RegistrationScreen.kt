package app.registration

/** The destinations of the activation nav host (MainActivationScreen); None until start picks one. */
enum class RegistrationScreen(val route: String) {
    None(""),
    ZaActivation("za_activation"),
    Subscription("subscription"),
    ActivationCode("activation_code"),
    Sms("sms"),
    Partner("partner"),
    Email("email"),
    LicenseExpired("license_expired"),
    About("about"),
}
