/*
 * Loads a drawable resource as a Compose ImageBitmap via ImageBitmap.loadBitmap(resources, id).
 */
package app.ui.drawable

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun ImageBitmap.Companion.loadBitmap(
    resources: Resources,
    @DrawableRes id: Int
): ImageBitmap {
    // Throws ClassCastException unless the resource is a BitmapDrawable.
    val bitmap = (resources.getDrawable(id, null) as BitmapDrawable).bitmap
    return bitmap.asImageBitmap()
}
