package app.gallery

/** Page 1 of the gallery: the albums holding videos (MediaStore type 3). */
class GalleryVideosFragment : GalleryImagesFragment(3)
