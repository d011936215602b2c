package app.locale

/** A page the app opens through the redirect service: DynamicUrlProvider puts its destination in the "dest" query argument. */
enum class UrlType(val destination: String) {
    LearnMore("learn_more"),
    PrivacyPolicy("privacy_policy"),
    Eula("eula"),
    AdvancedPhishing("advanced_phishing"),
}
