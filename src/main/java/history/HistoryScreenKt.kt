/*
 * Builds the event history screen on top of HistoryViewModel, which it obtains through the Android
 * view-model factory. On entering composition it asks the view model to load events once. It hands
 * the view model's tracking call to OnResumeEffect. Until the observed state reports that loading
 * has finished, LoadingScreenBody controls what is shown. After that, a height-capped lazy column
 * lists summary items, an events heading and one row per event.
 */
package history

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.dialog.LoadingScreenBody
import scanresult.ScanEvent
import ui.OnResumeEffectKt
import androidx.compose.runtime.currentComposer
import ui.AppTheme

@Composable
fun HistoryScreen() {
    val context = LocalContext.current
    // viewModel returns the instance scoped to the current owner, so recompositions reuse the same
    // view model and its loaded state.
    val historyViewModel : HistoryViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(context.applicationContext as Application)
    )

    // remember keeps the State object itself, and the delegate reads its value, so this composable
    // recomposes whenever the view model replaces the state.
    val uiState by remember { historyViewModel.uiState }

    // A constant null key makes the effect run once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(null) {
        historyViewModel.loadEvents()
    }

    OnResumeEffectKt.OnResumeEffect({
        historyViewModel.trackHistoryView()
    }, currentComposer, 0)

    LoadingScreenBody(
        isLoading = uiState.isLoading,
    ) {
        EventsListScreen(uiState)
    }

}

@Composable
private fun EventsListScreen(
    state: HistoryScreenState,
) {
    // The 400 dp cap bounds the column's height, so longer content scrolls inside it.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 400.dp),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Call order sets item order: summary title, summary counts, events heading, then the
        // events themselves.
        addSummaryItem(state)
        addEventsList(state)
    }
}

private fun LazyListScope.addSummaryItem(state: HistoryScreenState) {
    // Fixed keys keep the identity of these header items stable while the event rows below change.
    item(key = "summary-title") { ComposableSingletons.summaryItem(this, currentComposer, 0) }
    item(key = "summary-count") {
        HistorySummaryKt.historySummaryBody(state.showOnpEvents, state.headerData, currentComposer, 0)
    }
    historyTitle()
}

private fun LazyListScope.addEventsList(state: HistoryScreenState) {
    // Event rows carry no keys, so they are identified by position, and they appear in the
    // newest-first order set by the view model.
    items(state.events) { ev: ScanEvent ->
        HistoryItemKt.HistoryItem(
            ev.icon,
            ev.message,
            ev.formattedTimestamp,
            currentComposer, 0)
    }
}

private fun LazyListScope.historyTitle() {
    item(key = "events-title") {
        Text(
            text = stringResource(R.string.events_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            style = AppTheme.typography.body
                .copy(lineHeight = 1.3.em),
            fontWeight = FontWeight.W500
        )
    }
}
