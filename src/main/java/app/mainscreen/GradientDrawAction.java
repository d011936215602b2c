/*
 * Wraps a brush supplier and an offset as a one-argument function. When invoked with a DrawScope,
 * it passes both stored values and that scope to ShareLinksTipKt.drawTipPointer and returns that
 * call's result.
 */
package app.mainscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class GradientDrawAction implements Function1 {
  public final Function0 brush;
  public final long offset;

  public GradientDrawAction(Function0 brush, long offset) {
    this.brush = brush;
    this.offset = offset;
  }

  @Override
  public final Object invoke(Object arg1) {
    DrawScope drawScopeArg = (DrawScope) arg1;
    Object result =
        ShareLinksTipKt.drawTipPointer(
            this.brush,
            this.offset,
            drawScopeArg);
    return result;
  }
}
