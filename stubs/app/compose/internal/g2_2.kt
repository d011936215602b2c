// Stand-in for androidx.compose.material3.DividerKt under its R8 name (app.compose.internal.g2_2): HorizontalDivider, whose JVM name is mangled.
@file:JvmName("g2_2")

package app.compose.internal

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
@JvmName("e")
fun e(modifier: Modifier = Modifier, thickness: Dp = DividerDefaults.Thickness, color: Color = DividerDefaults.color) =
    HorizontalDivider(modifier, thickness, color)
