@file:JvmName("ThemedImageKt")

package theme

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import ui.AppTheme

/** A drawable drawn in the theme's brand colour. */
@Composable
fun ThemedImage(res: Int, modifier: Modifier = Modifier) {
    Image(painterResource(res), null, modifier, colorFilter = ColorFilter.tint(AppTheme.colors.brandPrimary))
}
