package app.about;

import androidx.compose.runtime.m_2;

import zi.p_2;

public final class DebugDialogContentLambda implements p_2 {
   @Override
   public final Object r(Object composer, Object changed) {
      // Casts composer, and unboxes changed to int; a null changed throws NullPointerException.
      return ComposableSingletons.debugDialogContent((m_2) composer, (Integer) changed);
   }
}
