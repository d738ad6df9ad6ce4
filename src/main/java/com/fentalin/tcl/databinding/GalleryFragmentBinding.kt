/*
 * Binds an existing gallery view tree. bind looks up each child by id under the given root and
 * passes them to the private constructor. Every lookup is forced non-null, so a layout missing any
 * of these ids makes bind throw NullPointerException before a binding exists. findChildViewById
 * searches only the root's descendants, never the root itself, and a view of another class fails
 * the cast.
 */
package com.fentalin.tcl.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import com.google.android.material.tabs.TabLayout

/** Views of layout gallery_fragment. */
class GalleryFragmentBinding private constructor(
    val root: View,
    val bottomNavbar: TabLayout,
    val galleryLayout: ConstraintLayout,
    val galleryViewpager: ViewPager2,
    val giveAccessButton: FentaLinTextView,
    val noImagePermissionLayout: ConstraintLayout,
    val playerFrameLayout: FrameLayout,
    val topToolbar: FentaLinToolBar,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = GalleryFragmentBinding(
            view,
            ViewBindings.findChildViewById(view, R.id.bottom_navbar)!!,
            ViewBindings.findChildViewById(view, R.id.gallery_layout)!!,
            ViewBindings.findChildViewById(view, R.id.gallery_viewpager)!!,
            ViewBindings.findChildViewById(view, R.id.give_access_button)!!,
            ViewBindings.findChildViewById(view, R.id.no_image_permission_layout)!!,
            ViewBindings.findChildViewById(view, R.id.player_frame_layout)!!,
            ViewBindings.findChildViewById(view, R.id.top_toolbar)!!,
        )
    }
}
