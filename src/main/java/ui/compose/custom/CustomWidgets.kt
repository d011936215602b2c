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
    CardKt.ZaCard(modifier, asJavaLambda<(ColumnScope, Composer, Int) -> Unit>(content), currentComposer, 0, 0)
}

// A composable lambda implements Function2 to Function21, and Kotlin's cast to a function type checks the
// first arity it finds (2); this cast to a type parameter is only the JVM's checkcast.
@Suppress("UNCHECKED_CAST")
internal fun <T> asJavaLambda(lambda: Any): T = lambda as T
