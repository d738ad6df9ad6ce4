/*
 * Robolectric tests that drive HomeActivity through clicks into the gallery: its permission gate,
 * its album tabs, the album grid and the inline player. MediaRows answers the gallery's queries
 * from an in-memory table, so the rows a test inserts are exactly what the gallery sees. rows()
 * must register the provider and grant the read permission before openGallery() builds the
 * fragment. Each click is followed by idle() so the main-looper work it posts has run before the
 * next assertion. Renderer selection goes through the process-wide DeviceManager, which the tests
 * set directly.
 */
package app.gallery

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.devices.DeviceManager
import app.devices.PlaybackStatus
import app.devices.Renderer
import app.ui.gallery.AlbumContentFragment
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.tcl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.PlayerControllerFragment
import tv.Television

/** MediaStore rows for the tests: a table that answers queries as the media provider does. */
class MediaRows : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) gives an in-memory database, so each provider instance starts
     * with an empty table and nothing is kept between tests.
     */
    private val db = SQLiteDatabase.create(null)
    override fun onCreate(): Boolean {
        // Columns declared without a type accept any value. rows() never fills mime_type, so that
        // column is null in every inserted row.
        db.execSQL("CREATE TABLE f(_id INT, bucket_id INT, bucket_display_name, media_type INT, _data, date_added INT, mime_type, title)")
        return true
    }
    /**
     * The Uri is ignored, so every content Uri the app queries reads this one table. Group-by and
     * having are always null, while projection, selection, arguments and sort order pass straight
     * through.
     */
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = db.query("f", p, s, a, null, null, o)
    /**
     * The Uri passed in is returned as is, and the row id from the insert is discarded.
     */
    override fun insert(u: Uri, v: ContentValues?): Uri { db.insert("f", null, v); return u }
    override fun getType(u: Uri): String? = null
    /**
     * Deletes and updates change nothing and report zero rows.
     */
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    /**
     * JUnit builds a fresh instance for each test, so every test starts with its own HomeActivity
     * taken through setup() to the resumed state.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Runs every task queued on the paused main looper. Without it, the work posted by clicks and
     * fragment transactions would not yet have happened when the next assertion runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast to GalleryFragment throws if the click put any other fragment in R.id.container.
     */
    private fun openGallery(): GalleryFragment {
        home.findViewById<View>(R.id.home_gallery).performClick()
        idle()
        return home.supportFragmentManager.findFragmentById(R.id.container) as GalleryFragment
    }

    /**
     * Each row is positional and matches the seven column names below, so arrayOf(3, 20, null, 1,
     * "/c.jpg", 200, "c") stores a null bucket_display_name. Every other value is stored through
     * toString().
     */
    private fun rows(vararg r: Array<Any?>) {
        val provider = Robolectric.setupContentProvider(MediaRows::class.java, "media")
        for (row in r) provider.insert(Uri.EMPTY, ContentValues().apply {
            listOf("_id", "bucket_id", "bucket_display_name", "media_type", "_data", "date_added", "title")
                .forEachIndexed { i, c -> put(c, row[i]?.toString()) }
        })
        // The grant comes after the inserts and, in every caller, before openGallery(), so the
        // gallery finds the permission already held when it first loads.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE)
    }

    /**
     * RecyclerView binds children only during layout, so it is measured and laid out into a
     * 1000x3000 box first. Only the children that fit in that box are read, which means titles()
     * lists visible items, not the whole adapter.
     */
    private fun RecyclerView.titles(): List<String> {
        measure(0, 0); layout(0, 0, 1000, 3000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.gallery_item_title).text.toString() }
    }

    /**
     * After the tab is selected, the page is looked up as the child fragment tagged "f" followed
     * by the index. Its root view is returned as the RecyclerView.
     */
    private fun page(gallery: GalleryFragment, i: Int): RecyclerView {
        gallery.binding.bottomNavbar.getTabAt(i)!!.select()
        idle()
        return gallery.childFragmentManager.findFragmentByTag("f$i")!!.requireView() as RecyclerView
    }

    @Test
    fun withoutPermissionTheButtonAsksAndAGrantShowsTheGallery() {
        val gallery = openGallery()
        // Selecting a renderer while the gallery is showing is expected to mark the third toolbar
        // child as selected.
        DeviceManager.selectDevice(Renderer(Television.network[0]))
        assertTrue(gallery.binding.topToolbar.getChildAt(2).isSelected)
        assertEquals(View.VISIBLE, gallery.binding.noImagePermissionLayout.visibility)
        assertEquals(View.GONE, gallery.binding.galleryLayout.visibility)
        // The button requests READ_EXTERNAL_STORAGE and nothing else.
        gallery.binding.giveAccessButton.performClick()
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // The shadow grant is applied before the result is delivered, so the permission is really
        // held when the activity handles the result.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        idle()
        assertEquals(View.GONE, gallery.binding.noImagePermissionLayout.visibility)
        assertEquals(View.VISIBLE, gallery.binding.galleryLayout.visibility)
    }

    @Test
    fun aDenialTheSystemNoLongerAsksAboutOpensTheAppSettings() {
        val gallery = openGallery()
        gallery.binding.giveAccessButton.performClick()
        val request = shadowOf(home).lastRequestedPermission
        // -1 is PERMISSION_DENIED. After this denial the system shows no rationale, so the next
        // press of the same button opens the app details settings instead of asking again.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        assertEquals(View.VISIBLE, gallery.binding.noImagePermissionLayout.visibility)
        gallery.binding.giveAccessButton.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).nextStartedActivity.action)
    }

    /**
     * Seeds the rows, opens the gallery, switches to the given tab and clicks its first album. The
     * cast throws unless an AlbumContentFragment replaced the gallery in the container.
     */
    private fun openAlbum(tab: Int, vararg r: Array<Any?>): AlbumContentFragment {
        rows(*r)
        page(openGallery(), tab).click(0)
        return home.supportFragmentManager.findFragmentById(R.id.container) as AlbumContentFragment
    }

    /**
     * titles() is called here for its layout side effect, so the child at i exists before it is
     * clicked.
     */
    private fun RecyclerView.click(i: Int) {
        titles()
        getChildAt(i).performClick()
        idle()
    }

    @Test
    fun albumsGroupNewestFirstUnderTheirTabsAndOpenAsAGrid() {
        // Rows 1, 2 and 5 share bucket 10, and row 3's bucket has a null name. Tab 1 lists only
        // Camera, the bucket holding the type-3 row. Tab 0 lists Camera, then Internal Storage for
        // the null-named bucket. Row 4, of type 2, appears on neither tab. Inside Camera the
        // images come newest first, d (400) before a (100), and the video b is not among them.
        rows(
            arrayOf(1, 10, "Camera", 1, "/dcim/a.jpg", 100, "a"),
            arrayOf(2, 10, "Camera", 3, "/dcim/b.mp4", 300, "b"),
            arrayOf(3, 20, null, 1, "/c.jpg", 200, "c"),
            arrayOf(4, 30, "Music", 2, "/m.mp3", 500, "m"),
            arrayOf(5, 10, "Camera", 1, "/dcim/d.jpg", 400, "d"),
        )
        val gallery = openGallery()
        assertEquals(listOf("Camera"), page(gallery, 1).titles())
        val images = page(gallery, 0)
        assertEquals(listOf("Camera", "Internal Storage"), images.titles())
        images.click(0)
        val album = home.supportFragmentManager.findFragmentById(R.id.container) as AlbumContentFragment
        assertEquals("Camera", album.binding.topToolbar.title.toString())
        // A default-width screen gives three grid columns; the sw600dp test below expects ten.
        assertEquals(3, (album.binding.photosRecyclerView.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("d", "a"), album.binding.photosRecyclerView.titles())
        // With no TV selected, clicking an image still opens the player fragment, but with
        // pause/play and the seek bar hidden.
        album.binding.photosRecyclerView.click(0)
        val player = album.childFragmentManager.findFragmentByTag("PlayerControllerFragment") as PlayerControllerFragment
        assertEquals(View.GONE, player.binding.playerPausePlayButton.visibility)
        assertEquals(View.GONE, player.binding.seekBarContainer.visibility)

        // the player goes with its album when help covers it, and comes back with it
        album.binding.topToolbar.getChildAt(3).performClick()
        // getChildAt(3) is the toolbar child whose click covers the album. After that the old
        // player must no longer be resumed.
        idle()
        assertFalse(player.isResumed)
        // Back uncovers the album. The player is looked up again by tag because the check is that
        // the restored view is attached to the window.
        home.onBackPressed()
        idle()
        assertTrue(album.childFragmentManager.findFragmentByTag("PlayerControllerFragment")!!.requireView().isAttachedToWindow)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun aTabletShowsTenColumns() {
        // The sw600dp qualifier makes the same one-image album lay out ten columns wide.
        val album = openAlbum(0, arrayOf(1, 10, "Camera", 1, "/dcim/a.jpg", 100, "a"))
        assertEquals(10, (album.binding.photosRecyclerView.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun choosingAnItemShowsThePlayerWhoseButtonsActOnTheSelectedTv() {
        // Tab 1 holds only the bucket with the type-3 row, so the album opened here contains just
        // the video.
        val album = openAlbum(1, arrayOf(2, 10, "Camera", 3, "/dcim/b.mp4", 100, "b"))
        val tv = Television.network[0]
        // Mirroring is off and the TV is selected before the click. The click therefore starts a
        // service carrying the item's media_path and shows the player with its controls.
        DeviceManager.mirroring = false
        DeviceManager.selectDevice(Renderer(tv))
        assertTrue(album.binding.topToolbar.getChildAt(2).isSelected)
        album.binding.photosRecyclerView.click(0)
        assertEquals("/dcim/b.mp4", shadowOf(app).nextStartedService.getStringExtra("media_path"))
        val controls = (album.childFragmentManager.findFragmentByTag("PlayerControllerFragment") as PlayerControllerFragment).binding
        assertEquals(View.VISIBLE, album.binding.playerFrameLayout.visibility)
        assertEquals("b", controls.mediaTitle.text.toString())
        assertEquals("Now playing", controls.mediaStatus.text.toString())
        assertEquals(View.VISIBLE, controls.playerPausePlayButton.visibility)
        // The play/pause button follows castingState. While playing it sends Pause. Once the state
        // is stopped, the status text changes without any click, and the same button sends Play.
        DeviceManager.castingState.value = PlaybackStatus.MIRRORING_TO_TV_PLAYING
        controls.playerPausePlayButton.performClick()
        assertEquals("Pause", tv.received.last())
        DeviceManager.castingState.value = PlaybackStatus.MIRRORING_TO_TV_STOPPED
        assertEquals("Stopped", controls.mediaStatus.text.toString())
        controls.playerPausePlayButton.performClick()
        assertEquals("Play", tv.received.last())
        // Stop sends Stop to the TV and hides the whole player frame.
        controls.playerStopButton.performClick()
        idle()
        assertEquals("Stop", tv.received.last())
        assertEquals(View.GONE, album.binding.playerFrameLayout.visibility)
    }
}
