package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

// Kotlin-callable forms of the Java composables of this package (Kotlin cannot pass their Composer
// arguments itself, nor name their parameters). A composable lambda is a Function2<Composer, Int,
// Unit> at run time, which is what the Java side takes.

@Suppress("UNCHECKED_CAST")
internal fun composable(content: @Composable () -> Unit): (Composer, Int) -> Unit =
    content as (Composer, Int) -> Unit

@Composable
fun ZaMainTheme(content: @Composable () -> Unit) {
    ZaThemeKt.ZaMainTheme(composable(content), currentComposer, 0)
}

@Composable
fun OnResumeEffect(onResume: () -> Unit) {
    OnResumeEffectKt.OnResumeEffect(onResume, currentComposer, 0)
}

@Composable
fun StatusIcon(icon: Int, modifier: Modifier = Modifier) {
    StatusIconKt.StatusIcon(icon, modifier, currentComposer, 0, 0)
}
