/*
 * Reads every image and video row from the device's external MediaStore files table, newest first,
 * and groups the rows into album sections by bucket id, while also building one flat list of all
 * items. loadAlbums builds both lists locally and hands them to observers through albums and
 * mediaItems with postValue, so it can run off the main thread and the results reach the main
 * thread later. media gives a non-null snapshot of the flat list, and setLoading feeds the loading
 * flag the same way. Factory supplies the billing repository that the constructor needs.
 */
package com.fentalin.app.ui.home

import android.annotation.SuppressLint
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fentalin.app.purchase.BillingRepository
import app.home.ContentItem
import app.home.ContentSection

class HomeViewModel(private val purchaseRepository: BillingRepository) : ViewModel() {

    private val tag: String = "HomeViewModel"
    val albums: MutableLiveData<ArrayList<ContentSection>> = MutableLiveData<ArrayList<ContentSection>>()
    val mediaItems: MutableLiveData<ArrayList<ContentItem>> = MutableLiveData<ArrayList<ContentItem>>()
    /**
     * Read-only view of the posted flat list; it stays empty until a posted value has reached the
     * main thread, not as soon as loadAlbums returns.
     */
    val media: List<ContentItem> get() = mediaItems.value.orEmpty()
    val selectedAlbum: MutableLiveData<ContentSection> = MutableLiveData<ContentSection>()
    val selectedMedia: MutableLiveData<ContentItem> = MutableLiveData<ContentItem>()
    val loading = MutableLiveData<Boolean>()

    /** The cast buttons' state as setLoading reports it: true while a TV is connected. */
    val isCurrentDeviceConnected get() = loading

    /**
     * The lint suppression covers getColumnIndex, which returns -1 for a missing column; every
     * column read below is listed in projection.
     */
    @SuppressLint("Range")
    fun loadAlbums(activity: FragmentActivity) {
        val albumsList: java.util.ArrayList<ContentSection> = java.util.ArrayList()
        val mediaList: java.util.ArrayList<ContentItem> = java.util.ArrayList()
        // Bucket ids already seen; the first row of each id creates its section and later rows
        // only append to it.
        val albumIds: java.util.ArrayList<Long> = java.util.ArrayList()
        // Finds a section by bucket id, so later rows of a bucket reach the section made for its
        // first row.
        val albumMap: HashMap<Long?, ContentSection?> = HashMap()
        //Obtaining data of external storage
        val projection = arrayOf(
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE
        )
        // Keeps image and video rows only; with the DATE_ADDED DESC order below, each section's
        // first item is its newest media.
        val selection =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                    " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO


        // Both the resolver call and the query can yield null; then the loop is skipped and two
        // empty lists are posted.
        val cursor =
            activity.getContentResolver()?.query(MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
            )

        if (null != cursor) {
            while (cursor.moveToNext()) {
                var albumName: String? =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                var album: ContentSection? = null
                var mediaIcon: String? = null
                val albumId =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID))
                val mediaId =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))


                val mediaType =
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))

                //media in internal storage has no bucket name
                if (albumName == null) {
                    Log.d(tag, "getAlbums: Internal Storage")
                    // Rows with no bucket display name are shown under this fixed name; such rows
                    // with different bucket ids still get separate sections.
                    albumName = "Internal Storage"
                }


                if (!albumIds.contains(albumId)) {
                    albumIds.add(albumId)
                    // The section's path is the DATA file path of the bucket's first row, which
                    // under the DESC order is its newest file, not a directory.
                    val albumFolderPath: String =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))

                    //add to section of first image
                    album = ContentSection(albumName, albumFolderPath)


                    // If reading this row fails, the section is still added below, but without its
                    // first item.
                    try {
                        mediaIcon =
                            cursor.getString(cursor.getColumnIndex(
                                MediaStore.Files.FileColumns.DATA))
                        val mediaTitle =
                            cursor.getString(cursor.getColumnIndex(
                                MediaStore.Files.FileColumns.TITLE))

                        // icon and path both hold the DATA file path, title and name both hold the
                        // TITLE column, and description carries the row's _ID as a string.
                        val mediaItem: ContentItem = ContentItem()
                        mediaItem.icon = mediaIcon
                        mediaItem.title = mediaTitle
                        mediaItem.path = mediaIcon
                        mediaItem.name = mediaTitle
                        mediaItem.description = mediaId

                        mediaItem.type = mediaType
                        album.items.add(mediaItem)
                        mediaList.add(mediaItem)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    //add in list
                    albumsList.add(album)
                    albumMap[albumId] = album
                } else {
                    // On failure here, the row is dropped from both the section and the flat list.
                    try {

                        mediaIcon =
                            cursor.getString(cursor.getColumnIndex(
                                MediaStore.Files.FileColumns.DATA))
                        val mediaTitle =
                            cursor.getString(cursor.getColumnIndex(
                                MediaStore.Files.FileColumns.TITLE))
                        val mediaItem: ContentItem = ContentItem()
                        mediaItem.icon = mediaIcon
                        mediaItem.title = mediaTitle
                        mediaItem.path = mediaIcon
                        mediaItem.name = mediaTitle
                        mediaItem.description = mediaId

                        mediaItem.type = mediaType
                        // The map holds a section for every id in albumIds, so the null check only
                        // matters if the two go out of step.
                        val contentSection = albumMap.get(albumId)
                        if (null != contentSection) {
                            val items: java.util.ArrayList<ContentItem>? = contentSection.items
                            items?.add(mediaItem)
                        }
                        mediaList.add(mediaItem)


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    //Adding image continuously in same album
                }

            }
        }
        // Closed once all rows are read; a null cursor needs no close and leaves both lists empty.
        if (null != cursor) {
            cursor.close()
        }
        // postValue replaces both lists wholesale; a posted list not yet delivered is overwritten
        // by a later post.
        albums.postValue(albumsList)
        mediaItems.postValue(mediaList)
    }

    /**
     * Posts from any thread; when several calls come before the main thread runs, only the last
     * value is delivered.
     */
    fun setLoading(isLoading : Boolean){
        loading.postValue(isLoading)
    }

    class Factory(private val purchaseRepository: BillingRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matches HomeViewModel itself or any of its supertypes, such as ViewModel; for
            // example, create(HomeViewModel::class.java) returns a new instance holding the
            // factory's repository.
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HomeViewModel(purchaseRepository) as T
            }
            // Any unrelated ViewModel class requested through this factory fails here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
