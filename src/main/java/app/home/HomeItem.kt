/*
 * Titled home entry; the private constructor fixes its image to R.drawable.screenmirroringimage.
 */
package app.home

import com.fentalin.tcl.R

data class HomeItem private constructor(val image: Int, val title: String) {
    constructor(title: String) : this(R.drawable.screenmirroringimage, title)
}
