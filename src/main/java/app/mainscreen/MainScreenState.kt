package app.mainscreen

import app.di4.ColorResources
import app.di4.DrawableResources

/**
 * What the dashboard shows: while a scan runs, its progress; otherwise the overall status (icon,
 * title and its colour) and one card per category.
 */
data class MainScreenUiState(
    val isLoading: Boolean = false,
    val progress: Float = 0f,
    val progressText: String = "",
    val iconRes: Int = DrawableResources.ic_safe_grad,
    val colorRes: Int = ColorResources.safe_title_color,
    val title: String = "",
    val categories: List<MainScreenCategoryItem> = emptyList(),
    val showShareLinksTip: Boolean = false,
)

/** One-time events from MainScreenViewModel to the dashboard. */
sealed class MainScreenAction {
    class ShowToast(val text: String) : MainScreenAction()

    class OpenCategory(val category: Category2) : MainScreenAction()

    object OpenLinkScanningScreen : MainScreenAction()
}
