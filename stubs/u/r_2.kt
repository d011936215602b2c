// Stand-in for androidx.compose.foundation.BorderStrokeKt under its obfuscated name: Java cannot call BorderStroke-cXLIe8U.
@file:JvmName("r_2")

package u

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** BorderStrokeKt.BorderStroke-cXLIe8U(Dp, Color) */
@JvmName("a")
fun a(width: Dp, color: Color): BorderStroke = BorderStroke(width, color)
