package app.disabled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di4.StringResources2
import ui.AppTheme
import ui.compose.custom.filledButton

/**
 * Shown instead of the navigation host once this version of the client is disabled: the message
 * and a button to update it (onUpdateClick opens the Play Store).
 */
@Composable
fun ClientDisabledScreen(onUpdateClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(AppTheme.dimens.spacing),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(StringResources2.update_message),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
        )
        filledButton(modifier = Modifier.padding(top = 8.dp), onClick = onUpdateClick, text = stringResource(StringResources2.update_now))
    }
}
