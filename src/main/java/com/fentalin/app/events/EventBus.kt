package com.fentalin.app.events

import kotlinx.coroutines.flow.MutableSharedFlow

/** In-process events for whoever collects [events]. */
object EventBus {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    fun post(event: Any) {
        events.tryEmit(event)
    }
}
