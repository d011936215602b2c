package com.velrino.za.logs.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.logs.ui.SendLogsScreen
import ui.ZaMainTheme

/**
 * "Report a bug": hosts the send-logs screen, which collects the logs and hands them to an e-mail
 * app; the screen finishes this activity when the share returns or the error is dismissed.
 */
class SendLogActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ZaMainTheme { SendLogsScreen() } }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, SendLogActivity::class.java)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(newIntent(context))
        }
    }
}
