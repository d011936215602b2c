/*
 * Stateless Function3 wrapped by ComposableSingletons.registerWithCodeLambda; invoke casts its
 * arguments to RowScope, Composer and Integer and calls registerWithCodeContent.
 */
package app.about;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RegisterWithCodeButtonLambda implements Function3 {
   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      return ComposableSingletons.registerWithCodeContent((RowScope) scope,
              (Composer) composer, (Integer) changed);
   }
}
