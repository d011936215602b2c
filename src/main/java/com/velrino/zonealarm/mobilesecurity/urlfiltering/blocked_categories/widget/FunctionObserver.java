/*
 * Lets a Kotlin one-argument function be passed where an androidx Observer is expected. Each value
 * delivered to onChanged is handed straight to that function.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.widget;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer; equality follows the wrapped function.
final class FunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;


   FunctionObserver(Function1 function) {
      this.function = function;
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      // The function's return value is discarded.
      this.function.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // The other object must implement both interfaces, so a plain Observer that wraps the same
      // function is still unequal.
      if(other instanceof Observer && other instanceof FunctionAdapter) {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Hashing the delegate keeps hashCode consistent with equals.
      return this.getFunctionDelegate().hashCode();
   }
}
