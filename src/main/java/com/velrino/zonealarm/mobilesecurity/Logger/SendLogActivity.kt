package com.velrino.zonealarm.mobilesecurity.Logger

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import logs.AppLogger
import logs.LogsViewModel
import logs.SendLogsState
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import util.ReportUtils
import java.io.File
import javax.inject.Inject

/**
 * An activity that lets the user describe a problem and send it by e-mail.
 *
 * In order to send the e-mail, it launches a chooser for an [Intent.ACTION_SEND] intent through
 * [resultLauncher] with the device details, the string content of the editText field and the log file.
 */

class SendLogActivity : AppCompatActivity() {

    /**
     * Only one of reportLayout and loadingLayout is visible at a time, and render switches between
     * them; in the ERROR state both are hidden and an alert dialog takes their place.
     */
    private lateinit var reportLayout: View
    private lateinit var loadingLayout: View
    private lateinit var sendLogsEditText: EditText
    private lateinit var sendLogsButton: Button

    /**
     * The view model's state LiveData drives render, and loadLogs in onCreate starts the work that
     * moves it between LOADING, READY and ERROR.
     */
    private val viewModel: LogsViewModel by viewModels()

    /**
     * This is set by the component injection at the start of onCreate, and sendLogsByEmail reads
     * it to build the device details.
     */
    lateinit var utils: ReportUtils
       @Inject set

    /**
     * The launcher is registered as the activity is constructed, before it is created. Whatever
     * result code the share target returns, the activity logs it and finishes.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            AppLogger.log("returning from shared app with result: [${result.resultCode}]")
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as ZaApplication).component().inject(this)
        // Injection runs before super.onCreate, so utils is already assigned before any later
        // lifecycle callback can reach sendLogsByEmail.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.report_bug_dialog)
        reportLayout  = findViewById(R.id.reportLayout)
        loadingLayout = findViewById(R.id.loadingLayout)
        sendLogsEditText = findViewById(R.id.sendLogsEditText)
        sendLogsButton = findViewById(R.id.sendLogsButton)

        // Listeners are bound only after every findViewById call, because both listeners use the
        // fields assigned above.
        bindListeners()

        // The observer is attached before loadLogs is called, so every state change that loadLogs
        // causes is rendered.
        viewModel.state.observe(this, ::render)
        viewModel.loadLogs()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun bindListeners() {
        sendLogsEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Changing the colour only shows whether text is present. The button stays clickable
            // either way, and onSendClicked checks for an empty message a second time.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty())
                    sendLogsButton.setBackgroundColor(
                        ContextCompat.getColor(this@SendLogActivity, R.color.scan))
                 else
                    sendLogsButton.setBackgroundResource(R.color.grey)

            }
        })
        // The click handler passes this activity to the companion method, which reads the text
        // field through it.
        sendLogsButton.setOnClickListener { onSendClicked(this, it) }
    }

    private fun render(state: SendLogsState) {
        AppLogger.log("Rendering logs state: $state")
        when (state) {
            SendLogsState.LOADING -> {
                loadingLayout.visibility = View.VISIBLE
                reportLayout.visibility = View.GONE
            }
            SendLogsState.READY -> {
                loadingLayout.visibility = View.GONE
                reportLayout.visibility = View.VISIBLE
            }

            // When preparation fails, the form is hidden and only the dialog remains. Dismissing
            // that dialog finishes the activity.
            SendLogsState.ERROR -> {
                loadingLayout.visibility = View.GONE
                reportLayout.visibility = View.GONE
                showPrepareError()
            }
        }
    }

    /**
     * The dialog has a single positive button, and that button finishes the activity through
     * onPrepareErrorDismissed.
     */
    private fun showPrepareError() {
        AlertDialog.Builder(this)
            .setTitle(R.string.report_bug)
            .setMessage(R.string.log_failed_to_prepare)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(
                R.string.ok
            ) { dialog, which -> onPrepareErrorDismissed(this, dialog, which) }.show()
    }

    /**
     * If no installed app can handle the chooser intent, the user sees a toast with the exception
     * text and the activity closes.
     */
    private fun trySendLogs(message: String) {
        try {
            sendLogsByEmail(message);
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "Failed to send logs: $ex", Toast.LENGTH_LONG).show();
            finish()
        }
        return
    }

    private fun sendLogsByEmail(message: String) {
        val emailAddress = getString(R.string.email_address_report_a_bug)
        val deviceDetails: String = utils.getDetailsForEmail()
        // The device details are joined directly to the user's text with no separator, so any
        // spacing has to come from getDetailsForEmail.
        val finalMessage = deviceDetails + message
        val i = Intent(Intent.ACTION_SEND)
        i.type = "vnd.android.cursor.dir/email"
        i.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.short_app_name) + " - Android"
        )
        i.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(emailAddress)
        )
        i.putExtra(Intent.EXTRA_TEXT, finalMessage)
        // The log is attached only when its file exists. Otherwise the e-mail is sent with just
        // the subject, address and text.
        val logFile = File(viewModel.getLogFilePath())
        if (logFile.exists()) {
            i.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    this,
                    applicationInfo.packageName + ".FileProvider",
                    logFile)
            )
            // This flag lets the app the user picks read the content URI for the attachment.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooserIntent =
            Intent.createChooser(i, resources.getString(R.string.send_email_dialog_title))
        // Once the chooser returns, the resultLauncher callback finishes this activity.
        resultLauncher.launch(chooserIntent)
        return
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SendLogActivity::class.java))
        }

        @JvmStatic
        private fun onSendClicked(activity: SendLogActivity, view: View) {

            // An empty message shows a short toast and keeps the activity open, so the user can
            // type a description.
            val message = activity.sendLogsEditText.text.toString()
            if (message.isNotEmpty())
                activity.trySendLogs(message)
            else
                Toast.makeText(
                    activity.applicationContext,
                    R.string.please_tell_us_problem, Toast.LENGTH_SHORT).show()
            return
        }

        @JvmStatic
        private fun onPrepareErrorDismissed(activity: SendLogActivity, dialog: DialogInterface?, which: Int) {
            // The dialog and the button index are ignored; dismissing the error always closes the
            // activity.
            activity.finish()
            return
        }
    }
}
