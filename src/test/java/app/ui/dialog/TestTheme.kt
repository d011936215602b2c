package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import ui.ZaThemeKt

/** The app's theme around a screen hosted directly by a test (MainActivity gives it in the app). */
@Suppress("UNCHECKED_CAST")
@Composable
fun Themed(content: @Composable () -> Unit) = ZaThemeKt.ZaMainTheme(content as (Composer, Int) -> Unit, currentComposer, 0)
