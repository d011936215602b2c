/*
 * Holds the state of a screen that lists URL-filtering categories and reacts to taps on it. Each
 * action runs on the Default dispatcher, writes on/off values to SharedPreferences with a blocking
 * commit, passes them to the URL filtering manager, and then updates the state flow that the UI
 * observes. The injected fields are filled in init by the application component, so every action
 * relies on construction having finished. Choosing a parent category loads its subcategories'
 * saved values into the item list.
 */
package app.filtering.blockedcategories

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.blocking.BlockedCategoryPrefs
import app.contextutils.BaseViewModel
import app.di4.StringResources2
import androidx.compose.ui.state.ToggleableState as ToggleState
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
 * Blocked Categories chooser main screen.
 */
internal class BlockedCategoriesChooserViewModel(
    app: Application
) : BaseViewModel(app) {

    // region members
    private val uiState = MutableStateFlow(BlockedCategoriesChooserState())
    /**
     * Read-only view of uiState, so only this class can change the state while collectors still
     * receive each update.
     */
    val state: StateFlow<BlockedCategoriesChooserState> get() = uiState
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var categoryKeys: BlockedCategoryPrefs
    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager
    // endregion

    init {
        (app as ZaApplication).zaComponent.inject(this)
    }

    // region actions

    fun onCategoryClick(item: BlockedCategoriesChooserItem) {
        viewModelScope.launch(Dispatchers.Default) {
            // The new value comes from the tapped item's enabled flag, not from the current state.
            val newStatus = !item.enabled
            val sharedPreferences = preferences.edit()
            sharedPreferences.putBoolean(BlockedCategoryPrefs.prefKey(item.category), newStatus)
            // commit writes synchronously, which is why this block runs on a background
            // dispatcher.
            sharedPreferences.commit()
            urlFilteringManager.changeFilteringCategories(item.category.id, newStatus)
            uiState.update { current -> current.copy(items = current.items.toMutableList().apply {
                // Finds the entry by reference equality on the category and replaces it in place,
                // so the list keeps its order.
                val index = indexOfFirst { it.category === item.category }
                set(index, BlockedCategoriesChooserItem(item.category, newStatus))
            })}
        }
    }

    fun onSelectAllClick() {
        viewModelScope.launch(Dispatchers.Default) {
            val currentState = uiState.value
            // Turns every category on unless select-all is already on
            val newStatus = currentState.selectAllState != ToggleState.On
            // Collects one category id and value per listed item, so the manager receives the
            // whole change in a single call.
            val mapOfCategoriesChanged = mutableMapOf<Int, Boolean>()
            val sharedPreferences = preferences.edit()
            currentState.items.forEach { item ->
                sharedPreferences.putBoolean(BlockedCategoryPrefs.prefKey(item.category), newStatus)
                mapOfCategoriesChanged[item.category.id] = newStatus
            }
            sharedPreferences.commit()
            urlFilteringManager.changeFilteringCategories(mapOfCategoriesChanged)
            uiState.update { current -> current.copy(items = current.items.map {
                it.copy(enabled = newStatus)
            }) }
        }
    }

    fun onParentCategoryClick(parentCategory: ParentCategoryEnum) {
        viewModelScope.launch(Dispatchers.Default) {
            val subCategoriesState = mutableListOf<BlockedCategoriesChooserItem>()
            // A subcategory with no stored value counts as not blocked, because the default is
            // false.
            BlockedCategoryPrefs.categoriesFor(parentCategory).forEach { category ->
                subCategoriesState.add(
                    BlockedCategoriesChooserItem(
                        category,
                        preferences.getBoolean(BlockedCategoryPrefs.prefKey(category), false)
                    )
                )
            }
            // Hides the chooser and sets both titles, replacing the item list with the
            // subcategories in one atomic update.
            uiState.update { current -> current.copy(
                isCategoryChooserVisible = false,
                selectedParentCategoryName = getString2(parentCategory.textRes),
                screenTitle = getString2(StringResources2.block_categories_title),
                items = subCategoriesState
            ) }
        }
    }
}
