package categories

/** Something a category view model reports to its screen (reportEvent / events). */
interface CategoryEvent

/** A user action offered by a category item; its text is the label of the button or link. */
interface CategoryAction : TextResource

/** A dialog a category screen shows over its list (CategoryScreenUiState.dialog). */
interface CategoryDialog
