package app.mainscreen;

import kotlin.jvm.functions.Function1;

/**
 * Draw lambda passing the stored color and current draw scope to
 * CategoryItemKt.drawCategoryAccent.
 */
public final class SolidColorDrawAction implements Function1 {
  public final long color;

  public SolidColorDrawAction(long color) {
    this.color = color;
  }

  @Override
  public final Object invoke(Object arg1) {
    x1.f_2 drawScopeArg = (x1.f_2) arg1;
    Object result = CategoryItemKt.drawCategoryAccent(this.color, drawScopeArg);
    return result;
  }

}
