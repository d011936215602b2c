/*
 * Builds the list state for a category screen: subclasses supply loadItems, and this base turns
 * threat statuses into list items, stores mute toggles and emits one-off events. Muting writes a
 * preference and then calls refreshItems, so the reloaded list follows the stored value.
 */
package categories

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.contextutils.BaseViewModel
import app.contextutils.context
import app.di4.ColorResources
import app.log.Logger
import app.prefs.PrefKeys
import app.threat2.ThreatStatusManager.ThreatStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseCategoriesViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Starts with the first flag true and an empty list; refreshItems sets it false together with
     * the loaded items.
     */
    protected val mutableUiState = MutableStateFlow(CategoryScreenUiState(true, emptyList(), null))
    val uiState: StateFlow<CategoryScreenUiState> get() = mutableUiState
    val events = MutableSharedFlow<CategoryEvent>()

    abstract fun loadItems(): List<CategoryItemData?>

    protected fun createRiskyItem(title: String, key: String? = null, description: String, threatStatus: ThreatStatus, recommendedSteps: String?, drawable: DrawableData? = null, button: TextResource? = null, toggleState: ToggleState? = null, linkText: TextResource? = null): CategoryItemData {
        val risk = threatStatus.status
        val color = threatColorRes(threatStatus)
        // isMuted uses the same priority-3 test as the color, so a muted item is both grey-colored
        // and flagged as muted.
        val muteState = toMuteState(threatStatus)

        val details = CategoryItemDetails(description, button, recommendedSteps, toggleState, muteState, linkText)
        return CategoryItemData(key, title, risk, color, drawable, details)
    }

    protected fun createSafeItem(title: String, description: String, button: TextResource? = null, toggleState: ToggleState? = null): CategoryItemData {
        val details = CategoryItemDetails(description, button, null, toggleState, null, null)
        return CategoryItemData(null, title, 0, ColorResources.safe, null, details)
    }

    private fun threatColorRes(threatStatus: ThreatStatus): Int = when {
        // priority 3 marks a muted item
        threatStatus.priority == 3 -> ColorResources.mute_color

        else -> when (threatStatus.status) {
            // Priority is checked before status, so a status-1 item with priority 3 gets
            // mute_color, not threat.
            1 -> ColorResources.threat
            2, 4 -> ColorResources.risk
            else -> ColorResources.safe
        }
    }

    // items with priority 5 get no mute state
    private fun toMuteState(threatStatus: ThreatStatus): CategoryMuteState? =
        if (threatStatus.priority == 5) null else
            CategoryMuteState(threatStatus.priority == 3, threatStatus.key)

    open fun onMuteAction(muteState: CategoryMuteState) {
        Logger.log(TAG, "onMuteAction [${muteState.muteKey}] : [${muteState.isMuted}]")
        // commit = true writes synchronously, so the flip of isMuted is stored before the refresh
        // reloads.
        context.getSharedPreferences(PrefKeys.ThreatPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit(commit = true) {
            putBoolean(muteState.muteKey, !muteState.isMuted)
        }

        refreshItems("onMute")
        Logger.log(TAG, "category key [${muteState.muteKey}] is ${if (!muteState.isMuted) "muted" else "unmuted"}")
    }

    fun refreshItems(reason: String) {
        viewModelScope.launch(Dispatchers.Default) {
            Logger.log(TAG, "refreshing items [$reason]")
            // update retries its lambda when the state changes concurrently, so loadItems may run
            // more than once per refresh; the current dialog is kept.
            mutableUiState.update { cur -> cur.copy(false, loadItems(), cur.dialog) }
        }
    }

    /** A user action from an item of the list (its button, link or toggle). */
    open fun onAction(action: TextResource) {}

    protected fun reportEvent(event: CategoryEvent) {
        // With no replay or buffer, emit drops events when nothing collects and suspends until
        // collectors take them, so it runs in a launched coroutine.
        viewModelScope.launch { events.emit(event) }
    }

    companion object {
        private const val TAG = "Categories"
    }
}
