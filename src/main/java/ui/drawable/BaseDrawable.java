package ui.drawable;

import android.graphics.drawable.Drawable;

/**
 * Package-private parent class of the drawables in this package.
 */
abstract class BaseDrawable extends Drawable {
}
