/*
 * Coroutine context element recording which SingleProcessDataStore is running an update, linked
 * through parent to the element of any enclosing update. checkNotNested walks this chain and
 * throws IllegalStateException when the candidate store is the instance of any element on it, so
 * an update on a store cannot begin inside another update on the same store. Every element reports
 * the same Companion.Key.INSTANCE key, so nesting is tracked through the parent chain rather than
 * by stacking several elements. The get, minusKey, plus and fold members delegate to the Element
 * default implementations.
 */
package datastore;

import aj.DefaultConstructorMarker;
import aj.Intrinsics;
import coroutine.CoroutineContext;
import zi.Function2;

/**
 * Element on the coroutine context added by DataStore to enforce nested-update checks.
 */
public final class UpdateDataContext implements CoroutineContext.Element {
    public static final Companion COMPANION = new Companion(null);

    /**
     * Message for the exception thrown by checkNotNested.
     */
    private static final String NESTED_UPDATE_ERROR =
            "Calling updateData inside updateData on the same DataStore instance is not supported\n"
                    + "since updates made in the parent updateData call will not be visible to the nested\n"
                    + "updateData call. See https://issuetracker.google.com/issues/241760537 for details.";
    /**
     * Element of the enclosing update, or null at the outermost level; it ends the recursion in
     * checkNotNested.
     */
    private final UpdateDataContext parent;
    /**
     * The store whose update this element marks; required non-null by the constructor.
     */
    private final SingleProcessDataStore<?> instance;

    public UpdateDataContext(UpdateDataContext parent, SingleProcessDataStore<?> instance) {
        Intrinsics.f(instance, "instance");
        this.parent = parent;
        this.instance = instance;
    }

    // Throws if candidate is the same instance as the current one, or any of its containing
    // contexts.
    public final void checkNotNested(DataStore<?> candidate) {
        Intrinsics.f(candidate, "candidate");

        // Compares by reference, so only the very same store object counts as nested; an equal but
        // distinct store passes.
        if ((instance == candidate)) {
            throw new IllegalStateException(NESTED_UPDATE_ERROR.toString());
        } else {
            // Recursion depth equals the chain length: with element B whose parent is A, checking
            // store A first compares against B, then recurses into A and throws there.
            UpdateDataContext nextContext = parent;
            if (nextContext != null) {
                nextContext.checkNotNested(candidate);
            }
        }
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        // Every instance returns the same key object, so all elements share one slot in a context.
        return Companion.Key.INSTANCE;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Key for the context element
        public static final class Key implements CoroutineContext.Key<UpdateDataContext> {
            /**
             * Single key object shared by every UpdateDataContext.
             */
            public static final Key INSTANCE = new Key();

            private Key() {
            }
        }
    }
}
