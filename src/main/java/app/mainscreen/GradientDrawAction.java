package app.mainscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Draw lambda passing the brush supplier, offset and current draw scope to
 * ShareLinksTipKt.drawTipPointerBehind.
 */
public final class GradientDrawAction implements Function1 {
  public final Function0 brush;
  public final long offset;

  public GradientDrawAction(Function0 brush, long offset) {
    this.brush = brush;
    this.offset = offset;
  }

  @Override
  public final Object invoke(Object arg1) {
    x1.f_2 drawScopeArg = (x1.f_2) arg1;
    Object result =
        ShareLinksTipKt.drawTipPointerBehind(
            this.brush,
            this.offset,
            drawScopeArg);
    return result;
  }
}
