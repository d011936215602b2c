package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ui.compose.custom.DropdownMenuKt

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

// A composable lambda implements Function2 to Function21, and Kotlin's cast to a function type checks the
// first arity it finds (2); this cast to a type parameter is only the JVM's checkcast.
@Suppress("UNCHECKED_CAST")
private fun <T> asJavaLambda(lambda: Any): T = lambda as T
