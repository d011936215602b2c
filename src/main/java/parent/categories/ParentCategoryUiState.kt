package parent.categories

import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum

/** One parent category with how many of its sub-categories are blocked, e.g. "3 of 5 selected". */
data class ParentCategoryItem(val category: ParentCategoryEnum, val title: String, val subtitle: String)

/** isDefault: the blocked categories are the vendor's defaults, so there is nothing to reset. */
data class ParentCategoryUiState(
    val isLoading: Boolean = true,
    val isDefault: Boolean = true,
    val categories: List<ParentCategoryItem> = emptyList(),
)
