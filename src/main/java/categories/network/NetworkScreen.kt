/*
 * Compose screen for the network category that gets its view model through the application-scoped
 * AndroidViewModel factory. On entry it logs an init event and turns each NavigateEffect into an
 * activity start using the view model's intent. The items are shown inside a loading wrapper
 * driven by uiState, and item and mute actions go back to the view model.
 */
package categories.network

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contextutils.getActivity
import app.ui.dialog.LoadingScreenBody
import categories.CategoriesList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun NetworkCategoryScreen() {
    val app = LocalContext.current.applicationContext as Application
    val vm = viewModel<NetworkCategoryViewModel>(factory = ViewModelProvider.AndroidViewModelFactory.getInstance(app))
    val uiState = vm.uiState.collectAsState()
    // !! throws if the context has no activity.
    val activity = LocalContext.current.getActivity()!!

    // A constant key runs this once while the screen stays composed; the effect collector is
    // cancelled with this scope.
    LaunchedEffect(null) {
        vm.logEvent(name = "network-init")
        vm.effects.onEach { effect ->
            when (effect) {
                is NavigateEffect -> vm.createIntent().let(activity::startActivity)
            }
        }.launchIn(this)
    }

    LoadingScreenBody(isLoading = uiState.value.isLoading) {
        val items = uiState.value.items
        CategoriesList(
            items = items,
            onAction = vm::onAction,
            onMuteAction = vm::onMuteAction,
        )
    }
}
