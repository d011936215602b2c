// Stand-in for androidx.compose.material3.IconKt under its obfuscated name: Java cannot call the mangled Icon-ww6aTOc.
package app.compose.internal

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class r2_2 private constructor() {
    companion object {
        /** IconKt.Icon-ww6aTOc(ImageVector, ...), with the same parameters and defaults. */
        @Composable
        @JvmStatic
        @JvmName("d")
        fun d(
            imageVector: ImageVector,
            contentDescription: String?,
            modifier: Modifier = Modifier,
            tint: Color = LocalContentColor.current,
        ) = Icon(imageVector, contentDescription, modifier, tint)
    }
}
