// Stand-in for androidx.compose.ui.graphics.painter.BitmapPainter under its obfuscated name: Java cannot call its constructor (IntOffset and IntSize are inline classes).
package z1

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class a_2 private constructor() {
    companion object {
        /** new BitmapPainter(image, srcOffset, srcSize) with the constructor's defaults for the set mask bits. */
        @JvmStatic
        @JvmName("create")
        fun create(image: ImageBitmap, srcOffset: IntOffset, srcSize: IntSize, mask: Int, unused: Any?): BitmapPainter =
            BitmapPainter(
                image,
                if (mask and 2 != 0) IntOffset.Zero else srcOffset,
                if (mask and 4 != 0) IntSize(image.width, image.height) else srcSize,
            )
    }
}
