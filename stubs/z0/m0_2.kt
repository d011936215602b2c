// Stand-in for androidx.compose.material3.CardDefaults under its R8 name (z0.m0_2): cardColors and cardElevation, whose JVM names are mangled.
@file:JvmName("m0_2")

package z0

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor). */
@Composable
@JvmName("b")
fun b(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = contentColorFor(containerColor),
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
): CardColors = CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/** CardDefaults.cardElevation(...), defaults as material3's filled-card tokens (level 0, hover level 1, drag level 3). */
@Composable
@JvmName("c")
fun c(
    defaultElevation: Dp = 0.dp,
    pressedElevation: Dp = 0.dp,
    focusedElevation: Dp = 0.dp,
    hoveredElevation: Dp = 1.dp,
    draggedElevation: Dp = 6.dp,
    disabledElevation: Dp = 0.dp,
): CardElevation = CardDefaults.cardElevation(defaultElevation, pressedElevation, focusedElevation, hoveredElevation,
    draggedElevation, disabledElevation)
