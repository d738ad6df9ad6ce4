package app.gallery

import android.provider.MediaStore

/** Page 1 of the gallery: the albums holding videos (MediaStore type 3). */
class GalleryVideosFragment : GalleryImagesFragment(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
