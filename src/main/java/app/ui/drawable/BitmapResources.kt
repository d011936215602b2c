package app.ui.drawable

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import v1.c
import v1.y1_2

fun y1_2.a_2.loadBitmap(
    resources: Resources,
    @DrawableRes id: Int
): y1_2 {
    // Vector or shape resources fail this cast with ClassCastException.
    val bitmap = (resources.getDrawable(id, null) as BitmapDrawable).bitmap
    return bitmap.c()
}
