/*
 * A Function whose invoke takes a MediaItem and two nullable values.
 */
package functions

import media.MediaItem

interface ThreeArgFunction<P1, P2, P3, R> : Function<R> {
    operator fun invoke(p1: MediaItem,  p2: Any?, p3: Any?) : Any?
}
