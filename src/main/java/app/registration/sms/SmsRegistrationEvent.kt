package app.registration.sms

/** One-off events of the SMS registration that the screen handles outside its state. */
sealed class SmsRegistrationEvent {
    data object InvalidPhoneNumber : SmsRegistrationEvent()
    data class OpenUrl(val url: String) : SmsRegistrationEvent()
    data object RegistrationSuccess : SmsRegistrationEvent()
}
