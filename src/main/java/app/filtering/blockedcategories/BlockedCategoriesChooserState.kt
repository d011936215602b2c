package app.filtering.blockedcategories

import androidx.compose.ui.state.ToggleableState
import app.blocking.BlockedCategory

/** A sub-category with whether it is blocked. */
data class BlockedCategoriesChooserItem(val category: BlockedCategory, val enabled: Boolean)

/**
 * The sub-categories of one parent category. isCategoryChooserVisible stays true until the list is
 * loaded; select-all is on when every item is blocked, off when none is, and in between otherwise.
 */
data class BlockedCategoriesChooserState(
    val isCategoryChooserVisible: Boolean = true,
    val selectedParentCategoryName: String = "",
    val screenTitle: String = "",
    val items: List<BlockedCategoriesChooserItem> = emptyList(),
) {
    val selectAllState: ToggleableState
        get() = when {
            items.isNotEmpty() && items.all { it.enabled } -> ToggleableState.On
            items.none { it.enabled } -> ToggleableState.Off
            else -> ToggleableState.Indeterminate
        }
}
