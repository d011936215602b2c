/*
 * Turns a tracker's values into a constrained or not-constrained verdict. Subclasses say which
 * work specs carry the constraint and which values block it. isConstrained checks the current
 * snapshot, and track streams one verdict for each value the tracker reports.
 */
package app.constraints

import app.tracking.ConstraintListener
import app.tracking.ConstraintState
import app.trackers.ConstraintTracker
import app.work.WorkSpec
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

abstract class ConstraintController<T : Any>(
    private val tracker: ConstraintTracker<T>
) {
    abstract fun getReason(): Int

    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    fun isConstrained(workSpec: WorkSpec): Boolean =
        hasConstraint(workSpec) && isValueConstrained(tracker.getStateSnapshot())

    abstract fun isValueConstrained(value: T): Boolean

    fun track(): Flow<ConstraintState> = callbackFlow {
        val listener = object : ConstraintListener<T> {
            override fun onConstraintChanged(state: T) {
                val constraintState =
                    if (isValueConstrained(state)) ConstraintState.Constrained(getReason()) else ConstraintState.NotConstrained
                trySend(constraintState)
            }
        }
        tracker.addListener(listener)
        // Removing the listener when collection stops keeps the tracker from calling into a closed
        // flow.
        awaitClose {
            tracker.removeListener(listener)
        }
    }
}
