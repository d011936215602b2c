// Stand-in for androidx.compose.material3.CardDefaults under its obfuscated name: Java cannot call the mangled cardColors-ro_MJ88.
package app.compose.internal

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class m0_2 private constructor() {
    /** CardDefaults.cardColors-ro_MJ88, with the same parameters and defaults. */
    @Composable
    @JvmName("b")
    fun b(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ): CardColors = CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    companion object {
        /** CardDefaults.INSTANCE */
        @JvmField
        val a = m0_2()
    }
}
