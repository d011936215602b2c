/*
 * Finds the nearest modifier node above a given node that implements AncestorVisitor and hands it
 * the node's layout coordinates, suspending if the visitor suspends. The search walks up the
 * node's own modifier chain first, then each parent layout node's chain from its tail, skipping
 * whole chains whose aggregate kind set lacks the mask. A DelegatingNode is expanded into its
 * matching delegates. The visitor gets a lazy bounds provider that prefers the caller's block. An
 * unattached node, or one with no visitor above it, returns Unit at once.
 */
package compose.traversal;

import androidx.compose.ui.Modifier;

import compose.collection.MutableVector;
import compose.geometry.Rect;
import compose.geometry.SizeKt;
import compose.internal.InlineClassHelperKt;
import compose.layout.LayoutCoordinates;
import compose.node.DelegatableNode;
import compose.node.DelegatableNodeKt;
import compose.node.DelegatingNode;
import compose.node.LayoutNode;
import compose.node.NodeChain;
import compose.node.NodeKinds;
import compose.unit.IntSizeKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AncestorTraversal {
   public static final Object visitAncestors(DelegatableNode node, Function0<Rect> block, Continuation<? super Unit> completion) {
      if (!node.getNode().isAttached()) {
         return Unit.INSTANCE;
      } else {
         // Only nodes whose kind set contains this mask are candidates; every kind check below
         // tests it.
         int mask = NodeKinds.mask(524288);
         if (!node.getNode().isAttached()) {
            InlineClassHelperKt.throwIllegalStateException("visitAncestors called on an unattached node");
         }

         // The search starts at the parent, so the node itself is never chosen even if it is a
         // visitor.
         Modifier.Node ancestor = node.getNode().getParent$ui_release();
         LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(node);
         Modifier.Node nearestAncestor;

         // Walks up the modifier chains of the layout ancestors until an AncestorVisitor is found.
         search:
         while (true) {
            nearestAncestor = null;
            if (layoutNode == null) {
               break;
            }

            // The head's aggregate child kind set covers the whole chain of this layout node, so a
            // zero result skips straight to the parent layout node.
            if ((layoutNode.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release() & mask) != 0) {
               for (; ancestor != null; ancestor = ancestor.getParent$ui_release()) {
                  if ((ancestor.getKindSet$ui_release() & mask) != 0) {
                     nearestAncestor = ancestor;
                     // Stack of matching delegates still to inspect; it is created only when a
                     // DelegatingNode has more than one.
                     MutableVector<Modifier.Node> mutableVector = null;

                     while (nearestAncestor != null) {
                        // The first visitor reached in this order ends both loops, and
                        // nearestAncestor keeps pointing at it.
                        if (nearestAncestor instanceof AncestorVisitor) {
                           break search;
                        }

                        if ((nearestAncestor.getKindSet$ui_release() & mask) != 0 && nearestAncestor instanceof DelegatingNode) {
                           int delegateCount = 0;
                           Modifier.Node delegate = ((DelegatingNode) nearestAncestor).getDelegate$ui_release();

                           for (; delegate != null; delegate = delegate.getChild$ui_release()) {
                              if ((delegate.getKindSet$ui_release() & mask) != 0) {
                                 // Example: if delegates A and B both match, A first becomes
                                 // current. On reaching B, both A and B are pushed onto the stack
                                 // and current is cleared, so the pop below picks the next one to
                                 // inspect.
                                 if (++delegateCount == 1) {
                                    nearestAncestor = delegate;
                                 } else {
                                    if (mutableVector == null) {
                                       mutableVector = new MutableVector<>(new Modifier.Node[16], 0);
                                    }

                                    if (nearestAncestor != null) {
                                       mutableVector.add(nearestAncestor);
                                       nearestAncestor = null;
                                    }

                                    mutableVector.add(delegate);
                                 }
                              }
                           }

                           // With exactly one matching delegate, that delegate becomes current and
                           // is examined directly, without using the stack.
                           if (delegateCount == 1) {
                              continue;
                           }
                        }

                        // A null result ends the inner loop, and the outer for moves on to the
                        // next parent in the chain.
                        nearestAncestor = DelegatableNodeKt.pop(mutableVector);
                     }
                  }
               }
            }

            // Moving to the parent layout node restarts the walk from its chain tail, so that
            // chain is also walked upward.
            layoutNode = layoutNode.getParent$ui_release();
            if (layoutNode != null) {
               NodeChain nodes = layoutNode.getNodes$ui_release();
               if (nodes != null) {
                  ancestor = nodes.getTail$ui_release();
                  continue;
               }
            }

            // With no parent left, the next pass sees a null layoutNode and leaves the loop with
            // nearestAncestor null.
            ancestor = null;
         }

         // Only an AncestorVisitor can leave the loop non-null, so this cast holds.
         AncestorVisitor visitor = (AncestorVisitor) nearestAncestor;
         if (visitor == null) {
            return Unit.INSTANCE;
         } else {
            // The coordinates are read once here, but the Fallback checks their attachment only
            // when the visitor asks for bounds.
            final LayoutCoordinates coordinates = DelegatableNodeKt.requireLayoutCoordinates(node);
            // Uses the given bounds, else the node's own size while it is attached.
            final class Fallback extends Lambda<Rect> implements Function0<Rect> {
               Fallback() {
                  super(0);
               }

               @Override
               public final Rect invoke() {
                  if (block != null) {
                     Rect bounds = block.invoke();
                     if (bounds != null) {
                        return bounds;
                     }
                  }

                  // Detached coordinates yield null bounds instead of a stale size.
                  LayoutCoordinates attached = coordinates.isAttached() ? coordinates : null;
                  return attached != null ? SizeKt.toRect(IntSizeKt.toSize(attached.getSize())) : null;
               }
            }

            Object result = visitor.visitAncestor(coordinates, new Fallback(), completion);
            // The suspension marker is passed through so the caller suspends too; any other result
            // is reported as Unit.
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
         }
      }
   }

   // Applies the default for block when bit 0 of the mask is set.
   public static Object visitAncestors$default(DelegatableNode node, Function0 block, Continuation completion, int mask, Object marker) {
      // Mask bit 0 means block was omitted, so the bounds fallback uses only the node's own size.
      block = (mask & 1) != 0 ? null : block;
      return visitAncestors(node, block, completion);
   }
}
