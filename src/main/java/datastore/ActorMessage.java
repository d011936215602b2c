/*
 * Defines the message type for update requests, with UpdateMessage as its one shown subtype. An
 * UpdateMessage bundles the transform to apply to the data, a CompletableDeferred through which
 * the outcome can be awaited, the StateRank its sender supplied and the caller's CoroutineContext,
 * each exposed by a getter. Construction rejects a null transform, ack or callerContext, but state
 * may be null.
 */
package datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** Wrapper for update data messages. */
public abstract class ActorMessage<T> {

    /**
     * Subclasses pass null for the marker; it only routes to the private constructor.
     */
    public ActorMessage(DefaultConstructorMarker marker) {
        this();
    }

    private ActorMessage() {
    }

    public static final class UpdateMessage<T> extends ActorMessage<T> {
        /**
         * Applied to a value of type T; the Continuation parameter makes it a suspend-style
         * function whose result is the new value.
         */
        private final Function2<T, Continuation<? super T>, Object> transform;
        /**
         * Deferred that a sender can await for the outcome of this update.
         */
        private final CompletableDeferred<T> ack;
        private final StateRank<T> state;
        /**
         * Context of the caller that created the message, stored so it travels with the request.
         */
        private final CoroutineContext callerContext;

        public UpdateMessage(
                Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform,
                CompletableDeferred<T> ack,
                StateRank<T> state,
                CoroutineContext callerContext
        ) {
            super(null);
            Intrinsics.checkNotNullParameter(transform, "transform");
            Intrinsics.checkNotNullParameter(ack, "ack");
            Intrinsics.checkNotNullParameter(callerContext, "callerContext");
            // The wildcard-typed transform is narrowed to Function2<T, Continuation<? super T>,
            // Object> through a raw cast, which is unchecked at runtime.
            this.transform = (Function2<T, Continuation<? super T>, Object>) (Function2) transform;
            this.ack = ack;
            // state is the only argument not passed to Intrinsics.checkNotNullParameter, so it may be null.
            this.state = state;
            this.callerContext = callerContext;
        }

        public final CompletableDeferred<T> getAck() {
            return ack;
        }

        public final CoroutineContext getCallerContext() {
            return callerContext;
        }

        public StateRank<T> getState() {
            return state;
        }

        public final Function2<T, Continuation<? super T>, Object> getTransform() {
            return transform;
        }
    }
}
