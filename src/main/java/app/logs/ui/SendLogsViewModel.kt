/*
 * Builds a bug-report email that carries collected app logs. prepareLogs gathers logs on the IO
 * dispatcher, then sets the observable state to READY and stores the log file path, or sets ERROR
 * when collection returns null or throws. onSubmitClicked later reads that stored path, builds an
 * ACTION_SEND intent and emits it on events, while onErrorDismissed emits Idle there.
 */
package app.logs.ui

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.contextutils.getAppComponent
import app.core.AppUtils
import app.di4.StringResources2
import app.log.Logger
import app.logging.LogCollector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class SendLogsViewModel(app: Application) : AndroidViewModel(app), LogsCallbacks {

    @Inject lateinit var utils: AppUtils
    @Inject lateinit var zaLogsManager: LogCollector

    init {
        // Fills utils and zaLogsManager, which the intent builder and prepareLogs both rely on.
        getAppComponent().inject(this)
    }

    private val mutableState = mutableStateOf(LogsState.LOADING)
    val state: State<LogsState> = mutableState

    private var logPath = ""

    /**
     * With no replay or buffer, an emit reaches only collectors subscribed at that moment and is
     * dropped if there are none.
     */
    val events = MutableSharedFlow<SendLogsState>()

    private fun setErrorState() {
        mutableState.value = LogsState.ERROR
    }

    private fun getStringResource(id: Int): String = getApplication<Application>().getString(id)

    private fun createEmailIntent(userText: String, logPath: String): Intent {
        val toSend = arrayOf(getStringResource(StringResources2.email_address_report_a_bug))
        val diag = utils.buildIssueReportBody()
        // The diagnostic text and the user's text are joined with no separator.
        val body = diag + userText
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "application/zip"
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getStringResource(StringResources2.short_app_name) + " - Android"
        )

        emailIntent.putExtra(Intent.EXTRA_EMAIL, toSend)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)

        val file = File(logPath)
        // The log file is attached only when a file exists at the stored path; otherwise the
        // intent carries just the subject, recipient and text.
        if (file.exists()) {
            emailIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    getApplication(),
                    getApplication<Application>().packageName + ".FileProvider",
                    file
                )
            )
            // Lets the app that handles the intent read the content URI.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        return emailIntent
    }

    override fun onSubmitClicked(userText: String) {
        viewModelScope.launch {
            val intent = createEmailIntent(userText, logPath)
            events.emit(SendLogsState.LogsSubmitted(intent))
        }
    }

    override fun onErrorDismissed() {
        viewModelScope.launch {
            events.emit(SendLogsState.Idle.INSTANCE)
        }
    }

    fun prepareLogs() {
        viewModelScope.launch {
            try {
                Logger.info("preparing logs...")
                // collectLogs runs off the main thread, and the state and path writes below happen
                // inside this same IO block.
                withContext(Dispatchers.IO) {
                    val path = zaLogsManager.collectLogs()
                    if (path == null) {
                        Logger.error("error in colecting logs")
                        setErrorState()
                    } else {
                        Logger.info("logs are ready")
                        mutableState.value = LogsState.READY
                        logPath = path.absolutePath
                    }
                }
            } catch (e: Exception) {
                Logger.exception("error while collecting logs", e)
                setErrorState()
            }
        }
    }

}
