package app.home

open class ContentItem {
    @JvmField
    var icon: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var type: Int = 0
    @JvmField
    var path: String? = null
    @JvmField
    var name: String? = null

    /** Nothing marks an exact folder match yet, so the gallery opens on its images page. */
    @JvmField
    val parentFolder = Folder()

    class Folder {
        val exactMatch = false
    }

    /**
     * Always 0 here, whatever icon holds; PopularContentItem returns its resource id instead.
     */
    open fun getIcon(): Int {
        return 0
    }

    open fun getTitle(): String? {
        return title
    }

    open fun getType(): Int {
        return type
    }
}
