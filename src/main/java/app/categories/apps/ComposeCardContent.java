/*
 * Holds a package name, an action callback and two resource ids. When invoked with a Composer and
 * change flags, it calls AppsScreenKt.AppsCategoryScreenAt with all of them and returns that
 * result.
 */
package app.categories.apps;

import androidx.compose.runtime.Composer;

import zi.a_2;
import zi.p_2;

public final class ComposeCardContent implements p_2 {
   public final String packageName;
   public final a_2 action;
   public final int labelRes;
   public final int iconRes;

   public ComposeCardContent(String packageName, a_2 action, int labelRes, int iconRes) {
      this.packageName = packageName;
      this.action = action;
      this.labelRes = labelRes;
      this.iconRes = iconRes;
   }

   /**
    * A value that is not a Composer or an Integer makes the cast throw before anything is
    * composed.
    */
   @Override
   public Object r(Object first, Object second) {
      Composer composer = (Composer)first;
      Integer changed = (Integer)second;
      return AppsScreenKt.AppsCategoryScreenAt(this.packageName, this.action, this.labelRes, this.iconRes, composer, changed);
   }
}
