/*
 * Shows the apps that hold one permission: a header with the permission name and how many package
 * names were given, then a list of app rows. PermissionAppList gets a PermissionAppListViewModel,
 * collects its uiState, asks it to load the packages, and turns each OpenApp effect into an
 * activity start. PermissionAppListContent only draws that state and passes edit clicks back up,
 * while PermissionAppListItem draws one row.
 */
package applist

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import categories.DrawableImageKt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.dialog.LoadingScreenBody
import ui.AppTheme
import app.contextutils.ContextUtilsKt
import androidx.compose.runtime.currentComposer

@Composable
fun PermissionAppList(permissionName: String, packageNames: List<String>) {
    val context = LocalContext.current
    // The Application-backed factory keeps the view model across recompositions, so its state is
    // not rebuilt on each redraw.
    val viewModel: PermissionAppListViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(context.applicationContext as Application)
    )
    val state by viewModel.uiState.collectAsState()

    // The composition's context must lead to an activity, or the !! throws before any effect runs.
    val activityContext = ContextUtilsKt.getActivity(context)!!

    // Loads the app list once and starts the activity each effect asks for
    LaunchedEffect(null) {
        // Keyed on null, this block runs when the screen enters composition and not on
        // recomposition.
        viewModel.loadApps(packageNames, "app-list-init")
        // Collection runs in the effect's scope, so it stops when the screen leaves composition.
        viewModel.effects.onEach { effect ->
            when (effect) {
                is PermissionAppListEffect.OpenApp -> activityContext.startActivity(
                    viewModel.createIntent(effect.app)
                )
            }
        }.launchIn(this)
    }

    // Edit clicks go to the view model, and any app opening comes back through the effects
    // collected above.
    PermissionAppListContent(
        state = state,
        permissionName = permissionName,
        totalAppCount = packageNames.size
    ) { item ->
        viewModel.onEditClick(item)
    }
}

@Composable
private fun PermissionAppListContent(
    state: PermissionAppListUiState, permissionName: String, totalAppCount: Int,
    onEditClick: (PermAppListItemData) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Text(
            text = permissionName,
            color = colorResource(
                R.color.main_screen_text_color
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
                .padding(4.dp),
            fontWeight = FontWeight.SemiBold,
        )
        // The count picks the plural form and is also its argument. It is the number of package
        // names passed in, so it can show before loading ends.
        Text(
            text = pluralStringResource(
                R.plurals.permission_app_list_header_total_count,
                totalAppCount,
                totalAppCount
            ),
            color = colorResource(
                R.color.main_screen_text_color
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
                .padding(4.dp),
            fontWeight = FontWeight.Light,
        )
        // The headers sit outside LoadingScreenBody, so they stay visible whatever state.isLoading
        // is.
        LoadingScreenBody(
            isLoading = state.isLoading,
            content = {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keys let rows keep their place when the list changes, and Compose rejects
                    // two items with the same key.
                    items(state.items, key = { it.key }) { item ->
                        PermissionAppListItem(
                            data = item,
                            onEditClick = { onEditClick(item) })
                    }
                }
            })
    }
}

@Composable
fun PermissionAppListItem(
    data: PermAppListItemData,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Each row draws its divider above itself, so the first row has a line on top and the last
        // has none below.
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.grey)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weights 1, 4 and 1 split the row, so on a 360dp row the icon and edit columns get
            // 60dp each and the name gets 240dp.
            DrawableImageKt.DrawableImage(
                Modifier
                    .weight(1.0F)
                    .size(48.dp)
                    .padding(8.dp),
                data.drawable, null, currentComposer, 0, 0)
            Text(
                text = data.name,
                modifier = Modifier.weight(4.0F),
                color = colorResource(
                    R.color.main_screen_text_color
                ),
                fontWeight = FontWeight.Light
            )
            // Clickable comes before padding, so the 5dp padding is part of the touch area.
            Text(
                text = stringResource(
                    R.string.edit
                ),
                color = AppTheme.colors.accent,
                modifier = Modifier
                    .weight(1.0F)
                    .clickable(onClick = onEditClick)
                    .padding(5.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
