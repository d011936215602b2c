package app.about;

import a0.p0_2;

import androidx.compose.runtime.m_2;

import zi.q_2;

public final class RegisterWithCodeButtonLambda implements q_2 {
   @Override
   public final Object f(Object scope, Object composer, Object changed) {
      // The unchecked casts throw ClassCastException on a wrong type. Unboxing changed throws
      // NullPointerException if it is null.
      return ComposableSingletons.registerWithCodeContent((p0_2) scope,
              (m_2) composer, (Integer) changed);
   }
}
