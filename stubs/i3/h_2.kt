// Stand-in for androidx.compose.ui.text.style.LineHeightStyle under its obfuscated name: Java cannot call its constructor or the mangled Alignment/Trim getters.
package i3

import androidx.compose.ui.text.style.LineHeightStyle

class h_2 private constructor() {
    /** LineHeightStyle.Alignment */
    class a_2 private constructor() {
        /** LineHeightStyle.Alignment.Companion */
        class Getters internal constructor() {
            @JvmName("a")
            fun a(): LineHeightStyle.Alignment = LineHeightStyle.Alignment.Center
        }

        companion object {
            @JvmField
            val b = Getters()
        }
    }

    /** LineHeightStyle.Trim */
    class d_2 private constructor() {
        /** LineHeightStyle.Trim.Companion */
        class Getters internal constructor() {
            @JvmName("b")
            fun b(): LineHeightStyle.Trim = LineHeightStyle.Trim.None
        }

        companion object {
            @JvmField
            val b = Getters()
        }
    }

    companion object {
        /** new LineHeightStyle(alignment, trim) */
        @JvmStatic
        @JvmName("create")
        fun create(alignment: LineHeightStyle.Alignment, trim: LineHeightStyle.Trim): LineHeightStyle =
            LineHeightStyle(alignment, trim)
    }
}
