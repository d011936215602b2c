/*
 * Keeps a StateFlow of the parent category list and rebuilds it on IO coroutines. refreshData
 * turns each ParentCategoryEnum into an item whose subtitle compares its enabled children with all
 * its children. onResetClick saves category states, passes the result to UrlFilteringManager, then
 * refreshes. Every method relies on the injection done in init.
 */
package parent.categories

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.blocking.BlockedCategoryPrefs
import app.contextutils.BaseViewModel
import app.di4.StringResources2
import app.log.Logger
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the parent blocked-categories screen: lists the top-level
 * categories with how many of their sub-categories are selected.
 */
class ParentBlockedCategoriesViewModel(app: Application) : BaseViewModel(app) {

    private val uiState = MutableStateFlow(ParentCategoryUiState())

    @Inject
    lateinit var blockCategoryUtils: BlockedCategoryPrefs

    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    /**
     * Injection must run before any method touches the lateinit fields; the cast fails if the
     * application is not a ZaApplication.
     */
    init {
        (app as ZaApplication).zaComponent.inject(this)
    }

    fun getUiState(): StateFlow<ParentCategoryUiState> = uiState

    fun onResetClick() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.log("CATS", "reset to the default categories")
            val categories = blockCategoryUtils.saveCategoryStates()
            urlFilteringManager.changeFilteringCategories(categories)
            // refreshData starts its own coroutine, so it runs after the filtering change and
            // rebuilds from the saved state.
            refreshData()
        }
    }

    fun refreshData() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.log("CATS", "refreshing data")
            uiState.update {
                // Arguments are positional, so their order must follow ParentCategoryUiState's
                // first three properties.
                it.copy(
                    false,
                    blockCategoryUtils.matchesDefaults(),
                    ParentCategoryEnum.Companion.allCategories().map(::buildCategoryItem),
                )
            }
        }
    }

    private fun buildCategoryItem(pce: ParentCategoryEnum): ParentCategoryItem {
        val children = BlockedCategoryPrefs.childCategoriesOf(pce)
        // If a parent has 5 children and filterEnabled keeps 2, the subtitle is formatted with 2
        // and 5.
        val enabledCount = blockCategoryUtils.filterEnabled(children).size
        return ParentCategoryItem(
            category = pce,
            title = getString2(pce.textRes),
            subtitle = formatSelectedOfTotal(enabledCount, children.size),
        )
    }

    private fun formatSelectedOfTotal(selected: Int, total: Int): String =
        getFormattedString(StringResources2.block_categories_selected_of_total, selected, total)

    companion object
}
