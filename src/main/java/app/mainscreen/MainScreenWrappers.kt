package app.mainscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Kotlin-callable forms of the Java composables of this package, as MainScreenKt calls them.

@Composable
fun CategoryItem(category: MainScreenCategoryItem, onCategoryClick: (Category2) -> Unit) {
    CategoryItemKt.CategoryItem(category, onCategoryClick, currentComposer, 0)
}

@Composable
fun ShareLinksTip(modifier: Modifier = Modifier, pointerCenterXProvider: () -> Float?) {
    @Suppress("UNCHECKED_CAST")
    ShareLinksTipKt.ShareLinksTip(modifier, pointerCenterXProvider as () -> Float, currentComposer, 0, 0)
}

/** MainCircularProgress with its default stroke width, start angle and sweep offset (defaults mask 0x34). */
@Composable
fun mainCircularProgressWithDefaults(
    progress: Float,
    modifier: Modifier = Modifier,
    gradientColors: List<Color>,
    colorA: Color,
    colorB: Color,
) {
    MainCircularProgressKt.MainCircularProgress(
        progress, modifier, 0f, gradientColors, 0f, 0f, colorA.value.toLong(), colorB.value.toLong(),
        currentComposer, 0, 0x34,
    )
}
