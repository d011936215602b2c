/*
 * Keeps one focus state per node in k, which starts Inactive, is read through g0 and f0, and is
 * written through j0. d0 and i0 both walk from this node toward the root one level at a time,
 * scanning each level's node chain for flagged nodes. d0 lets u0.i_2 nodes fill a fresh g_2
 * accumulator, and i0 hands u0.b_2 nodes to the focus owner's h. S reacts to the stored state, and
 * v re-runs h0 and calls u0.c_2.b only when the state changed.
 */
package androidx.compose.ui.focus;

import l1.a1_2;
import l1.b1_2;
import l1.d0_2;
import l1.p0_2;
import l1.t0_2;
import l1.x0_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FocusTargetModifierNode extends r0.g_2.c_2 implements a1_2, k1.h_2 {
    private u0.m_2 k = u0.m_2.Inactive;

    /**
     * Stateless singleton element: a creates a new node, d returns the given node unchanged, and
     * equality is identity, so the single instance only ever equals itself.
     */
    public static final class FocusTargetModifierElement extends p0_2<FocusTargetModifierNode> {
        public static final FocusTargetModifierElement a = new FocusTargetModifierElement();

        private FocusTargetModifierElement() {
        }

        @Override
        public FocusTargetModifierNode a() {
            return new FocusTargetModifierNode();
        }

        @Override
        public FocusTargetModifierNode d(FocusTargetModifierNode focusTargetModifierNode) {
            Intrinsics.checkNotNullParameter(focusTargetModifierNode, "node");
            return focusTargetModifierNode;
        }

        @Override
        public int hashCode() {
            return 1739042953;
        }

        @Override
        public boolean equals(Object obj) {
            return obj == this;
        }
    }

    public final u0.m_2 g0() {
        return this.k;
    }

    public final u0.l_2 f0() {
        return this.k;
    }

    public final void j0(u0.m_2 k) {
        Intrinsics.checkNotNullParameter(k, "<set-?>");
        this.k = k;
    }

    public final f_2 d0() {
        g_2 focusPropertiesImpl = new g_2();
        int mask = x0_2.a(2048) | x0_2.a(1024);
        // Precondition: throws IllegalStateException when t().P() is false, before any walk
        // starts.
        if (!t().P()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        r0.g_2.c_2 node = t().N();
        d0_2 layoutNode = l1.i_2.h(this);
        // Walk up the hierarchy, applying properties until the next focus target is reached
        while (layoutNode != null) {
            // Scans this level's chain only when H() on i0().l() shares a bit with the mask;
            // otherwise the whole level is skipped.
            if ((layoutNode.i0().l().H() & mask) != 0) {
                for (; node != null; node = node.N()) {
                    if ((node.L() & mask) != 0) {
                        // The first flagged node carrying the x0_2.a(1024) bit ends the walk and
                        // returns what the nodes before it already wrote; for example, a chain of
                        // two u0.i_2 nodes and then a 1024 node returns after two D calls.
                        if ((x0_2.a(1024) & node.L()) != 0) {
                            return focusPropertiesImpl;
                        }
                        // Any other flagged node must be a u0.i_2, otherwise the walk aborts with
                        // IllegalStateException.
                        if (!(node instanceof u0.i_2)) {
                            throw new IllegalStateException("Check failed.".toString());
                        }
                        ((u0.i_2) node).D(focusPropertiesImpl);
                    }
                }
            }
            // Moves to the next level through l0() and restarts at that level's o(); when l0() is
            // null, node is cleared and the outer loop exits.
            layoutNode = layoutNode.l0();
            if (layoutNode != null) {
                t0_2 nodes = layoutNode.i0();
                if (nodes != null) {
                    node = nodes.o();
                    continue;
                }
            }
            node = null;
        }
        return focusPropertiesImpl;
    }

    @Override
    public void S() {
        u0.l_2 focusState = f0();
        // Active and Captured call m(true) on the focus owner; ActiveParent runs i0 and then
        // resets k to Inactive; Inactive only runs i0; any other state does nothing.
        if (focusState == u0.m_2.Active || focusState == u0.m_2.Captured) {
            l1.i_2.i(this).getFocusOwner().m(true);
        } else if (focusState == u0.m_2.ActiveParent) {
            i0();
            this.k = u0.m_2.Inactive;
        } else if (focusState == u0.m_2.Inactive) {
            i0();
        }
    }

    @Override
    public void v() {
        u0.l_2 focusState = f0();
        h0();
        if (!Intrinsics.areEqual(focusState, f0())) {
            u0.c_2.b(this);
        }
    }

    public final void i0() {
        int mask = x0_2.a(4096) | x0_2.a(1024);
        if (!t().P()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        r0.g_2.c_2 node = t().N();
        d0_2 layoutNode = l1.i_2.h(this);
        // Walk up the hierarchy, clearing every event node that is not itself a focus target
        while (layoutNode != null) {
            if ((layoutNode.i0().l().H() & mask) != 0) {
                for (; node != null; node = node.N()) {
                    // Unlike in d0, a node with the 1024 bit is skipped rather than stopping the
                    // walk, so this scan continues all the way to the root.
                    if ((node.L() & mask) != 0 && (x0_2.a(1024) & node.L()) == 0) {
                        if (!(node instanceof u0.b_2)) {
                            throw new IllegalStateException("Check failed.".toString());
                        }
                        l1.i_2.i(this).getFocusOwner().h((u0.b_2) node);
                    }
                }
            }
            layoutNode = layoutNode.l0();
            if (layoutNode != null) {
                t0_2 nodes = layoutNode.i0();
                if (nodes != null) {
                    node = nodes.o();
                    continue;
                }
            }
            node = null;
        }
    }

    public final void h0() {
        u0.l_2 focusState = f0();
        if (focusState == u0.m_2.Active || focusState == u0.m_2.Captured) {
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            b1_2.a(this, new FocusTargetModifierNode$a(objectRef, this));
            Object element = objectRef.element;
            f_2 focusProperties;
            // If the lambda never ran, the ref is still null and this throws
            // UninitializedPropertyAccessException.
            if (element == null) {
                Intrinsics.throwUninitializedPropertyAccessException("focusProperties");
                focusProperties = null;
            } else {
                focusProperties = (f_2) element;
            }
            if (!focusProperties.e()) {
                l1.i_2.i(this).getFocusOwner().m(true);
            }
        } else if (focusState != u0.m_2.ActiveParent) {
            u0.m_2 focusStateImpl = u0.m_2.Active;
        }
    }

    public final j1.c_2 e0() {
        return a(j1.d_2.a());
    }
}
