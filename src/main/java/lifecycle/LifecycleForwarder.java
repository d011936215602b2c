/*
 * Observes lifecycle changes and passes each source and event, with the captured target, to the
 * static LifecycleTarget.dispatch.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleForwarder implements LifecycleEventObserver {
   public final LifecycleTarget target;

   public LifecycleForwarder(LifecycleTarget target) {
      this.target = target;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      LifecycleTarget.dispatch(this.target, source, event);
   }
}
