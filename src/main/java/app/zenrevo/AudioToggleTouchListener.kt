/*
 * Consumes only move events, so the switch is never dragged; down and up events still reach it.
 */
package app.zenrevo

import android.view.MotionEvent
import android.view.View

/** The switch changes on taps only: drags are swallowed. */
class AudioToggleTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent) = event.actionMasked == MotionEvent.ACTION_MOVE
}
