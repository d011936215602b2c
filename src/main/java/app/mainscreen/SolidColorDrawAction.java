/*
 * Function that, given a DrawScope, passes its stored packed color and that scope to
 * CategoryItemKt.drawCategoryStripe and returns the result.
 */
package app.mainscreen;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class SolidColorDrawAction implements Function1 {
  public final long color;

  public SolidColorDrawAction(long color) {
    this.color = color;
  }

  @Override
  public final Object invoke(Object arg1) {
    DrawScope drawScopeArg = (DrawScope) arg1;
    return CategoryItemKt.drawCategoryStripe(this.color, drawScopeArg);
  }

}
