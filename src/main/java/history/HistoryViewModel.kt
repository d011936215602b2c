/*
 * Reads scan events from the injected database on the IO dispatcher and sorts them newest first.
 * It tallies them into an EventSummary and publishes everything as one HistoryScreenState that the
 * screen observes. The lateinit dependencies are filled in init through the application's
 * component, so they are set before loadEvents or trackHistoryView can use them.
 */
package history

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.contextutils.BaseViewModel
import app.storage.EventDatabase
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import header.HeaderData as EventSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import scanresult.ScanEvent
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HistoryViewModel(app: Application) : BaseViewModel(app) {
    @Inject
    lateinit var eventDBHandler: EventDatabase

    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Only this class writes the state, and the screen reads it through the read-only uiState.
     */
    private val _uiState = mutableStateOf(HistoryScreenState())
    val uiState: State<HistoryScreenState>
        get() = _uiState

    /**
     * The cast requires the Application to be a ZaApplication.
     */
    init {
        (app as ZaApplication).zaComponent.inject(this)
    }

    /**
     * Each event adds one to exactly one counter or produces a log line. For example, types [0, 1,
     * 5, 9] give newApps 2, networkThreats 1 and one log line for 9.
     */
    private fun countEvents(events: List<ScanEvent>): EventSummary {
        val ret = EventSummary()
        for (event in events) {
            when (event.type) {
                0, 1 -> ret.newApps = ret.newApps + 1
                2 -> ret.appThreats = ret.appThreats + 1
                4, 13 -> ret.networkScans = ret.networkScans + 1
                5 -> ret.networkThreats = ret.networkThreats + 1
                6 -> ret.blockedSites = ret.blockedSites + 1
                else -> Logger.log("unhandled event: [" + event.type + "]")
            }
        }
        // Without this feature, siteScans keeps the default from EventSummary.
        if (urlFilteringManager.isOnpFeatureSupported) {
            val currentTimeMsec = System.currentTimeMillis()
            // The window is 30 × 86,400,000 = 2,592,000,000 ms before now.
            val cutoffTimeMsec = currentTimeMsec - TimeUnit.DAYS.toMillis(30)
            val inspectionCount =
                UrlFilteringManager.getInspectionsCountAfterSpecifiedTime(cutoffTimeMsec)

            // The count is narrowed with toInt to fit the Int field.
            ret.siteScans = inspectionCount.toInt()
        }
        return ret
    }


    fun loadEvents() {
        viewModelScope.launch(Dispatchers.IO) {
            val events = eventDBHandler.events
            // newest events first
            val sortedEvents = events.sortedWith { e1: ScanEvent, e2: ScanEvent ->
                if (e1.timestamp > e2.timestamp) -1 else if (e1.timestamp < e2.timestamp) 1 else 0
            }

            val summary = countEvents(sortedEvents)

            // Arguments are positional, so their order must match HistoryScreenState's properties.
            // Passing false here is what ends the screen's loading display.
            _uiState.value = _uiState.value.copy(
                false,
                urlFilteringManager.isOnpFeatureSupported,
                summary,
                sortedEvents
            )
        }
    }

    fun trackHistoryView() {
        tracker.trackScreen(5)
    }
}
