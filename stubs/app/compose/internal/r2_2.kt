// Stand-in for the obfuscated app.compose.internal.r2_2 (material3 IconKt): Icon-ww6aTOc is inline-class mangled; d has its parameters and defaults.
@file:JvmName("r2_2")

package app.compose.internal

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
@JvmName("d")
fun d(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)
