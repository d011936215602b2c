package ui.compose.equalwidth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Kotlin-callable form of EqualWidthButtonsRowKt.layoutEqualWidthButtons.
@Suppress("UNCHECKED_CAST")
@Composable
fun equalWidthButtonsRow(spacing: Dp, modifier: Modifier = Modifier, useFullWidth: Boolean = false, content: @Composable () -> Unit) {
    EqualWidthButtonsRowKt.layoutEqualWidthButtons(spacing.value, modifier, useFullWidth,
        content as (Composer, Int) -> Unit, currentComposer, 0, 0)
}
