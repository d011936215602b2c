package app.registration.sms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** OtpTextFieldKt.OtpTextField in the form Kotlin screens call; onOtpChanged gets (code, isComplete). */
@Composable
fun OtpTextField(otp: String, onOtpChanged: (String, Boolean) -> Unit, modifier: Modifier = Modifier, otpLength: Int = 6) {
    OtpTextFieldKt.OtpTextField(modifier, otp, otpLength, onOtpChanged, currentComposer, 0, 0)
}
