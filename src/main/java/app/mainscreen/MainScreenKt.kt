/*
 * Shows the main screen: it builds the screen's view model with the application-wide
 * AndroidViewModelFactory, collects its UI state and shows either a progress view while loading or
 * the scan content after loading. One-shot events from the view model become a toast or are passed
 * to the caller's navigation callbacks. The options menu is enabled only while the screen is not
 * loading. The content view measures the link scan button and the share-links tip in root
 * coordinates, so the tip gets the horizontal distance between them.
 */
package app.mainscreen

import android.app.Application
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contextutils.getActivity
import app.core.ToastKt
import app.di4.DrawableResources
import app.di4.StringResources2 as StringResources
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.OnResumeEffect
import ui.StatusIcon
import ui.AppTheme as ZaTheme
import ui.compose.custom.filledButton
import ui.compose.custom.outlinedButton
import ui.compose.equalwidth.equalWidthButtonsRow

/**
 * Callers supply navigation for categories and for link scanning, plus a switch that enables or
 * disables the options menu.
 */
@Suppress("MagicNumber")
@Composable
fun MainScreen(
    onCategoryClick: (MainScreenCategoryType) -> Unit,
    onOpenLinkScanningClick: () -> Unit,
    onEnableOptionsMenu: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // AndroidViewModelFactory.getInstance needs the Application, which is why applicationContext
    // is cast.
    val application = context.applicationContext as Application
    val viewModel: MainScreenViewModel =
        viewModel(factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application))
    val uiState by viewModel.getUiState().collectAsState()

    // The context must resolve to an activity so toasts can be shown; the non-null assertion
    // throws if it does not.
    val activity = context.getActivity()!!
    // The key never changes, so collection starts once when MainScreen enters composition.
    // launchIn ties the collection to the effect's scope, which cancels it when the screen leaves.
    LaunchedEffect(null) {
        viewModel.events.onEach {
            when (it) {
                is MainScreenAction.ShowToast -> {
                    ToastKt.showToastText(activity, it.text, 1)
                }

                is MainScreenAction.OpenCategory -> {
                    onCategoryClick(it.category)
                }

                is MainScreenAction.OpenLinkScanningScreen -> {
                    onOpenLinkScanningClick()
                }
            }
        }.launchIn(this)
    }

    // Runs again each time isLoading changes, so the menu is disabled during loading and enabled
    // again once loading finishes.
    LaunchedEffect(uiState.isLoading) {
        onEnableOptionsMenu(!uiState.isLoading)
    }

    // The view model is told about every resume, not only about the first composition.
    OnResumeEffect {
        viewModel.onScreenResume()
    }

    if (uiState.isLoading) {
        loadingScreen(
            progress = uiState.progress,
            progressText = uiState.progressText,
            modifier = Modifier.size(200.dp)
        )
    } else {
        // The view model itself is the ScanCallback for the scan buttons and the category rows.
        contentScreen(uiState = uiState, scanCallback = viewModel)
    }
}

@Suppress("LongMethod", "MagicNumber")
@Composable
private fun contentScreen(uiState: MainScreenUiState, scanCallback: ScanCallback) {
    // NaN marks the link scan button position as not measured yet
    var startOffset by remember { mutableFloatStateOf(Float.NaN) }
    // The root x of the tip column's left edge, which is subtracted from startOffset below.
    var endOffset by remember { mutableFloatStateOf(0f) }

    @Composable
    fun scanButtons() {
        filledButton(
            text = stringResource(StringResources.main_screen_scan_button_text),
            onClick = scanCallback::onScanClicked
        )
        outlinedButton(
            modifier = Modifier.onGloballyPositioned {
                // The centre of the link scan button in root coordinates. For example, a left edge
                // at 200 plus half of a width of 120 gives 260.
                startOffset = it.positionInRoot().x + it.size.width / 2F
            },
            text = stringResource(StringResources.main_screen_link_scan_button_text),
            onClick = scanCallback::onLinkScanningClick
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StatusIcon(uiState.iconRes, Modifier.height(135.dp))
        Text(
            text = uiState.title,
            color = colorResource(id = uiState.colorRes),
            modifier = Modifier.padding(top = 5.dp, bottom = 15.dp),
            style = ZaTheme.typography.title
        )

        // The full-width box centres the button row horizontally, with 15 dp between the buttons
        // from scanButtons.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            equalWidthButtonsRow(
                spacing = 15.dp,
                content = { scanButtons() }
            )
        }

        AnimatedVisibility(visible = uiState.showShareLinksTip) {
            Column(modifier = Modifier.padding(top = 8.dp)) {
                // Records where the tip's column starts each time it is laid out.
                val doOnGloballyPositioned = Modifier.onGloballyPositioned { endOffset = it.positionInRoot().x }
                // Horizontal distance from the tip to the centre of the link scan button, null until measured
                ShareLinksTip(doOnGloballyPositioned) {
                    // Passed as a lambda, so it reads the latest measurements when it is called.
                    // With startOffset 260 and endOffset 20 it yields 240.
                    if (startOffset.isNaN()) null else (startOffset - endOffset)
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // weight(1f) gives the list the height left over after the icon, title, buttons and tip,
        // and the list scrolls within that space.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(
                items = uiState.categories,
                key = { category -> category.type.name }
            ) { category ->
                CategoryItem(
                    category = category,
                    scanCallback::onCategoryClick
                )
            }
        }
    }
}

@Suppress("MagicNumber")
@Composable
private fun loadingScreen(
    progress: Float,
    progressText: String,
    modifier: Modifier = Modifier
) {
    val colors = ZaTheme.colors
    val primary = colors.primary
    val secondary = colors.secondary

    // The gradient stops are fractions of the height: primary at 14.42 percent, secondary at 48
    // percent and primary again at 78.85 percent. The dots drawable is cropped and painted over
    // the gradient.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0.1442f to primary,
                    0.48f to secondary,
                    0.7885f to primary
                )
            )
            .paint(
                painter = painterResource(DrawableResources.dots_background),
                contentScale = ContentScale.Crop
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same modifier, 200 dp from MainScreen, sizes both the box and the progress indicator
        // inside it.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            mainCircularProgressWithDefaults(
                progress = progress,
                modifier = modifier,
                gradientColors = colors.progressGradient,
                colorA = primary,
                colorB = secondary
            )

            // The value is clamped before conversion, so 0.456 shows 46%, 1.3 shows 100% and -0.2
            // shows 0%. The indicator above still receives the unclamped progress.
            val progressCoerced = progress.coerceIn(0f, 1f)
            val analyzingProgress = (progressCoerced * 100f).roundToInt()
            Text(
                text = "$analyzingProgress%",
                style = ZaTheme.typography.headline
            )
        }
        Column(
            modifier = Modifier.padding(top = 15.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(StringResources.analyzing_title), style = ZaTheme.typography.title)
            // The progress text from the UI state appears under the analyzing title in the
            // secondary text colour.
            Text(text = progressText, color = colors.textSecondary, style = ZaTheme.typography.body)
        }
    }
}
