package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ui.compose.custom.DropdownMenuKt
import ui.compose.custom.asJavaLambda

// Kotlin-callable forms of the Java ui.compose.custom.DropdownMenuKt composables. A composable
// lambda is a Function3<ColumnScope, Composer, Int, Unit> at run time, which the Java side takes.

@Suppress("UNCHECKED_CAST")
@Composable
fun ZaDropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    DropdownMenuKt.DropdownMenu(
        expanded, onDismissRequest, Modifier,
        asJavaLambda<(ColumnScope, Composer, Int) -> Unit>(content), currentComposer, 0, 0
    )
}

@Composable
fun ZaDropdownMenuItem(text: String, onClick: () -> Unit) {
    DropdownMenuKt.DropdownMenuItem(text, onClick, Modifier, currentComposer, 0, 0)
}
