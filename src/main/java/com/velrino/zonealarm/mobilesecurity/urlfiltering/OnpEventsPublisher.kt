/*
 * Passes OnpEvent values to collectors through a shared flow that callers read with getEvents.
 * publishEvent returns at once and emits in a new coroutine on the default dispatcher. The flow
 * has no replay or buffer, so an event published while nothing collects is lost.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class OnpEventsPublisher {
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val eventFlow = MutableSharedFlow<OnpEvent>()
    private val sharedEvents: SharedFlow<OnpEvent> = eventFlow.asSharedFlow()

    fun getEvents(): SharedFlow<OnpEvent> = sharedEvents

    fun publishEvent(event: OnpEvent) {
        scope.launch {
            eventFlow.emit(event)
        }
    }
}
