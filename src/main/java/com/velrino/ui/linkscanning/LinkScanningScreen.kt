/*
 * Shows the outcome of scanning one URL. The entry composable obtains a LinkScanningViewModel,
 * starts the scan once, and redraws from the state flow it collects. A stateless content
 * composable renders the status, optional recommendation lines, the scanned URL, optional category
 * details and up to two action buttons, each shown only when its LinkScanningUiState field calls
 * for it. The open-link button reports the URL from viewModel.getCurrentUrl() at click time rather
 * than the url parameter.
 */
package com.velrino.ui.linkscanning

import android.app.Application
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.compose.custom.outlinedButton
import resources.R

@Composable
fun LinkScanningScreen(
    url: String,
    onOpenLinkClick: (String) -> Unit,
    onActivateOnpClick: () -> Unit
) {
    val context = LocalContext.current
    // The factory is built from the application context, so the cast needs applicationContext to
    // be an Application; the view model is scoped to the nearest ViewModelStoreOwner, so it
    // outlives recompositions.
    val viewModel: LinkScanningViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            context.applicationContext as Application
        )
    )
    // Each emission from the UI state flow triggers a recomposition with the new state.
    val state by viewModel.getUiState().collectAsState()

    // Keyed on Unit, the scan starts only when the screen first enters composition; later
    // recompositions, even with a different url argument, do not restart it.
    LaunchedEffect(Unit) {
        viewModel.startScanning(url)
    }

    // The lambda defers getCurrentUrl() until the button is pressed, so it reports whatever URL
    // the view model holds at that moment.
    LinkScanningContent(
        state = state,
        scanText = url,
        onOpenLinkClick = { onOpenLinkClick(viewModel.getCurrentUrl()) },
        onActivateOnpClick = onActivateOnpClick
    )
}

@Composable
private fun LinkScanningContent(
    state: LinkScanningUiState,
    scanText: String,
    onOpenLinkClick: () -> Unit,
    onActivateOnpClick: () -> Unit
) {
    val textColor = colorResource(R.color.main_screen_text_color)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LinkScanningStatus(status = state.statusVisual)

        ScanText(state)

        // The field holds string resource IDs; an empty collection hides this block entirely.
        if (state.recommendedActionTextRes.isNotEmpty()) {
            // One localized category name per line
            val categoriesText = state.recommendedActionTextRes.map { stringResource(it) }.joinToString("\n")
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                text = categoriesText,
                color = textColor,
                textAlign = TextAlign.Center
            )
        }

        // The scanned URL is limited to three lines and ellipsized beyond that, so very long links
        // cannot push the buttons off screen.
        Text(
            text = scanText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            color = colorResource(R.color.tap_to_scan_button),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

        // A null categories value omits the details box.
        state.categories?.let { CategoriesDetails(it) }

        // Pushes the action buttons to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f))

        // When both flags are true, the two 200.dp buttons sit side by side; when both are false,
        // the row stays empty.
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            if (state.shouldAllowOpenLink) {
                outlinedButton(
                    modifier = Modifier.width(200.dp),
                    onClick = onOpenLinkClick,
                    text = stringResource(R.string.link_scanning_open_link_button_text)
                )
            }

            if (state.shouldActivateOnp) {
                outlinedButton(
                    modifier = Modifier.width(200.dp),
                    onClick = onActivateOnpClick,
                    text = stringResource(R.string.activate)
                )
            }
        }
    }
}

@Composable
private fun ScanText(state: LinkScanningUiState) {
    // The modifier is a var so the fading alpha is appended only while loading; once isLoading
    // turns false, the transition leaves composition and the text returns to full opacity.
    var modifier: Modifier = Modifier.padding(horizontal = 20.dp)
    if (state.isLoading) {
        // Fades the text in and out while scanning is in progress
        val infiniteTransition = rememberInfiniteTransition(label = "scan text")
        // Alpha rises from 0 to 1 over 500 ms and then reverses, giving a one-second fade cycle;
        // StartOffset(20) delays the first run by 20 ms.
        val alpha by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(500),
                repeatMode = RepeatMode.Reverse,
                initialStartOffset = StartOffset(20)
            ),
            label = "scan text alpha"
        )
        modifier = modifier.alpha(alpha)
    }

    Text(
        modifier = modifier,
        text = stringResource(state.statusTextRes),
        color = colorResource(state.colorRes),
        fontSize = 24.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Shows a label and the category text in a rounded box capped at 270.dp tall. Because the
 * background comes before verticalScroll and the inner padding after it, the box stays fixed while
 * the padded content scrolls inside it.
 */
@Composable
private fun CategoriesDetails(text: String) {
    val textColor = colorResource(R.color.main_screen_text_color)
    Row(
        modifier = Modifier
            .padding(start = 8.dp, top = 12.dp, end = 8.dp)
            .fillMaxWidth()
            .heightIn(max = 270.dp)
            .background(colorResource(R.color.row_background), RoundedCornerShape(8.dp))
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
    ) {
        Text(
            text = stringResource(R.string.link_scanning_categories_label),
            color = textColor
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the value the width left after the label and the 10.dp spacer, so long
        // text wraps instead of squeezing the label.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = textColor
        )
    }
}
