/*
 * Shows a list of permissions, each with how many apps hold it, and passes the caller a permission
 * name and its apps when one is picked. AppsPermissionsOverview gets an AndroidViewModel, collects
 * its UI state, asks it once to load items, and forwards its open events to
 * onOpenPermissionAppList. AppsPermissionsOverviewContent shows the state's items in a lazy list
 * under a loading wrapper. A row click goes back to the view model's onPermissionClicked, which is
 * where any open event comes from, so the callback never runs straight from the click.
 */
package app.permissions2

import android.app.Application
import android.content.pm.PackageInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.dialog.LoadingScreenBody
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun AppsPermissionsOverview(
    onOpenPermissionAppList: (permissionName: String, selectedPermissionApps: ArrayList<PackageInfo>) -> Unit
) {
    // AndroidViewModelFactory.getInstance takes an Application, so the application context is cast
    // to one here.
    val context = LocalContext.current.applicationContext as Application
    val viewModel: AppsPermissionsOverviewViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(context)
    )

    val uiState by viewModel.uiStateFlow().collectAsState()

    // The key is a constant, so the block does not rerun on recomposition. It runs again only when
    // this composable leaves the composition and comes back, and then loadItems is called again.
    LaunchedEffect(null) {
        viewModel.loadItems(tag = "perm-init")

        // launchIn(this) makes the collector a child of the effect's coroutine, so it is cancelled
        // along with the effect when the screen leaves the composition.
        viewModel.events
            .onEach { event ->
                when (event) {
                    is PermissionAppListInfo.OpenPermissionAppList -> {
                        // The branch hands over the event's own name and app list, so the caller
                        // sees exactly what the view model put into the event.
                        onOpenPermissionAppList(event.permissionName, event.apps)
                    }
                }
            }
            .launchIn(this)
    }

    AppsPermissionsOverviewContent(
        state = uiState,
        onItemClick = viewModel::onPermissionClicked
    )
}

@Composable
private fun AppsPermissionsOverviewContent(
    state: AppsPermOverviewUiState,
    onItemClick: (AppsPermOverviewItem) -> Unit
) {
    LoadingScreenBody(
        isLoading = state.isLoading
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Keys in a lazy list must be unique, so state.items must not hold two items with the
            // same permissionName. The key also lets a row keep its identity when the list is
            // reordered.
            items(
                state.items,
                key = { it.permissionName }
            ) { item ->
                AppsPermissionsOverviewItem(
                    data = item,
                    onClick = { onItemClick(item) }
                )
            }
        }
    }
}

@Composable
fun AppsPermissionsOverviewItem(
    data: AppsPermOverviewItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val textColor = colorResource(R.color.main_screen_text_color)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The divider sits above each row, so the first item gets a line on top and the last item
        // has none below it.
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.grey)
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights are 1, 4 and 1, so the image and the arrow each get one sixth of the row
            // and the text gets four sixths. On a 360dp row that is 60dp, 240dp and 60dp.
            Image(
                painter = painterResource(data.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp)
                    .padding(8.dp)
            )

            Column(
                modifier = Modifier.weight(4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = data.permissionName, color = textColor, fontWeight = FontWeight.Normal)
                // The format string takes the granted count first and the total second. For
                // example, 3 granted out of 10 apps fills the subtitle with 3 and then 10.
                Text(
                    text = stringResource(
                        R.string.permission_count_subtitle,
                        data.grantedAppsCount,
                        data.totalAppsCount
                    ),
                    color = textColor,
                    fontWeight = FontWeight.Normal,
                )
            }

            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = Color(0xFF656567),
                modifier = Modifier
                    .weight(1f)
                    .padding(5.dp)
            )
        }
    }
}
