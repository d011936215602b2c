/*
 * Holds a view model, a package name and a compose state object. When invoked with a Composer and
 * change flags, it passes all five to AppsScreenKt.categoryContentBridge and returns that result.
 */
package app.categories.apps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.f5_2;

import zi.p_2;

public final class ComposeBodyContent implements p_2 {
   public final AppsViewModel viewModel;
   public final String packageName;
   public final f5_2 state;

   public ComposeBodyContent(AppsViewModel viewModel, String packageName, f5_2 state) {
      this.viewModel = viewModel;
      this.packageName = packageName;
      this.state = state;
   }

   /**
    * The first argument must be a Composer and the second an Integer, or the casts throw
    * ClassCastException.
    */
   @Override
   public Object r(Object first, Object second) {
      Composer composer = (Composer)first;
      Integer changed = (Integer)second;
      return AppsScreenKt.categoryContentBridge(this.viewModel, this.packageName, this.state, composer, changed);
   }
}
