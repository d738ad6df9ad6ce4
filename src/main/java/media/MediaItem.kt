package media

/** A media item that a three-argument function takes first. */
open class MediaItem
