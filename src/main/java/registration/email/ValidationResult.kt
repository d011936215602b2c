package registration.email

/** One-off results of the e-mail registration steps that the screen shows outside its state. */
enum class ValidationResult {
    InvalidEmail,
    InvalidPassword,
    RegistrationSuccess,
}
