/*
 * post ignores its argument and returns at once, without throwing.
 */
package com.fentalin.app.events

/** In-process events; nothing subscribes to them yet, so a post reaches no one. */
object EventBus {
    fun post(event: Any) {}
}
