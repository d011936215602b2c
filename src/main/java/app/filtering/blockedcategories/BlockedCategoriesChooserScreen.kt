/*
 * Shows a screen where the user switches the blocked subcategories of one parent category on or
 * off, with a tri-state "select all" row above them. The top composable gets an AndroidViewModel,
 * collects its state, and tells it once which parent category was opened. The list composables
 * below hold no state of their own: they draw what the state says and pass clicks back through
 * view-model method references. Each row puts the toggle behaviour on the whole row and leaves its
 * checkbox non-clickable, so one tap is handled once.
 */
package app.filtering.blockedcategories

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum
import app.resources.R
import parent.categories.ParentCategoryHeader
import ui.AppTheme as ZaTheme
import ui.compose.custom.ZaCard
import app.ui.dialog.LoadingScreenBody

@Composable
fun BlockedCategoriesChooserScreen(parentCategory: ParentCategoryEnum) {
    // The application context is cast because AndroidViewModelFactory.getInstance needs an
    // Application instance.
    val context = LocalContext.current.applicationContext
    // viewModel returns the instance kept by the current ViewModelStoreOwner, so recomposition
    // reuses the same view model instead of creating a new one.
    val vm = viewModel<BlockedCategoriesChooserViewModel>(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(context as Application)
    )
    // collectAsState takes no initial value here, so vm.state is a StateFlow, and each emission
    // recomposes this screen with the new snapshot.
    val state by vm.state.collectAsState()

    // With a constant key the effect runs only once, when the screen enters composition; a later
    // call with a different parentCategory does not run it again.
    LaunchedEffect(null) { vm.onParentCategoryClick(parentCategory) }

    // The isLoading flag of LoadingScreenBody is driven by the state's isCategoryChooserVisible
    // field.
    LoadingScreenBody(isLoading = state.isCategoryChooserVisible) {
        BlockedCategoriesChooserList(
            state = state,
            onSelectAllClick = vm::onSelectAllClick,
            onCategoryClick = vm::onCategoryClick,
        )
    }
}

@Composable
private fun BlockedCategoriesChooserList(
    state: BlockedCategoriesChooserState,
    onSelectAllClick: () -> Unit,
    onCategoryClick: (BlockedCategoriesChooserItem) -> Unit,
) {
    // The whole column scrolls, and every item is composed eagerly rather than lazily, so this
    // suits short category lists.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(ZaTheme.dimensions.spacing),
        verticalArrangement = Arrangement.spacedBy(ZaTheme.dimensions.spacing)
    ) {
        ParentCategoryHeader(title = state.screenTitle, subtitle = state.selectedParentCategoryName)
        ZaCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(vertical = ZaTheme.dimensions.cardPadding),
                horizontalAlignment = Alignment.Start
            ) {
                // The select-all state comes ready-made from the view model; this row only shows
                // it and reports the click.
                SelectAllRow(state.selectAllState, onSelectAllClick)
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = ZaTheme.dimensions.spacing),
                    thickness = 1.dp,
                    color = ZaTheme.colors.onSurface,
                )
                // Rows follow the order of state.items, and a click hands the whole item to the
                // view model rather than an index.
                state.items.forEach { item -> BlockedCategoriesItem(item, onCategoryClick) }
            }
        }
    }
}

@Composable
private fun SelectAllRow(
    state: ToggleableState,
    onClick: () -> Unit,
) {
    // triStateToggleable with Role.Checkbox makes accessibility services read the row as one
    // checkbox, and heightIn keeps the touch target at least 48dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .triStateToggleable(
                state = state,
                role = Role.Checkbox,
                onClick = onClick,
            )
            .heightIn(min = 48.dp)
            .padding(horizontal = ZaTheme.dimensions.spacing),
        horizontalArrangement = Arrangement.spacedBy(ZaTheme.dimensions.spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clicks are handled by the row's toggleable modifier.
        TriStateCheckbox(
            state = state,
            onClick = null,
            colors = categoryCheckboxColors(),
        )
        Text(
            text = stringResource(R.string.block_categories_select_all),
            modifier = Modifier.weight(1f),
            color = ZaTheme.colors.textPrimary,
            style = ZaTheme.typography.body,
        )
    }
}

@Composable
private fun BlockedCategoriesItem(
    item: BlockedCategoriesChooserItem,
    onCategoryClick: (BlockedCategoriesChooserItem) -> Unit,
) {
    // onValueChange ignores the proposed boolean and passes the item, so the view model alone
    // decides the new enabled value, and the row changes only when state comes back.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(
                value = item.enabled,
                role = Role.Checkbox,
                onValueChange = { onCategoryClick(item) },
            )
            .heightIn(min = 48.dp)
            .padding(horizontal = ZaTheme.dimensions.spacing),
        horizontalArrangement = Arrangement.spacedBy(ZaTheme.dimensions.spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clicks are handled by the row's toggleable modifier.
        Checkbox(
            checked = item.enabled,
            onCheckedChange = null,
            colors = categoryCheckboxColors(),
        )
        // The label comes from the category's string resource, so it follows the device language.
        Text(
            text = stringResource(item.category.textRes),
            modifier = Modifier.weight(1f),
            color = ZaTheme.colors.textPrimary,
            style = ZaTheme.typography.body,
        )
    }
}

/**
 * Both the tri-state and the plain checkboxes use these colours, so the select-all row matches the
 * item rows.
 */
@Composable
private fun categoryCheckboxColors(): CheckboxColors = CheckboxDefaults.colors(
    checkedColor = ZaTheme.colors.primary,
    uncheckedColor = ZaTheme.colors.onSurface,
    checkmarkColor = ZaTheme.colors.onPrimary,
)
