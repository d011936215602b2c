package ui.compose.custom

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

// Kotlin-callable forms of the Java composables of this package, with the parameter names their
// Kotlin callers use.

@Composable
fun filledButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit, text: String) {
    ButtonKt.filledButton(modifier, enabled, onClick, text, currentComposer, 0, 0)
}

@Composable
fun outlinedButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit, text: String) {
    ButtonKt.outlinedButton(modifier, enabled, onClick, text, currentComposer, 0, 0)
}

@Suppress("UNCHECKED_CAST")
@Composable
fun ZaCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    CardKt.ZaCard(modifier, content as (ColumnScope, Composer, Int) -> Unit, currentComposer, 0, 0)
}
