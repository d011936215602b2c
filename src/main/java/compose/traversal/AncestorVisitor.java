/*
 * A modifier node that visitAncestors can find; it receives a descendant's coordinates and a lazy
 * bounds provider, which may yield null, and may suspend.
 */
package compose.traversal;

import compose.geometry.Rect;
import compose.layout.LayoutCoordinates;
import compose.node.DelegatableNode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface AncestorVisitor extends DelegatableNode {
   Object visitAncestor(LayoutCoordinates coordinates, Function0<Rect> boundsProvider, Continuation<? super Unit> completion);
}
