// Stand-in for androidx.compose.ui.geometry.Size under its obfuscated name: Java cannot call Size.constructor-impl.
package u1

import androidx.compose.ui.geometry.Size

class k_2 private constructor() {
    companion object {
        /** Size.constructor-impl(long): a Size is its packed long on the JVM. */
        @JvmStatic
        @JvmName("d")
        fun d(packed: Long): Size = Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
    }
}
