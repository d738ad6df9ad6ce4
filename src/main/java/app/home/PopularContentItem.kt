/*
 * Content item backed by its own image, title and type fields. The three getters return these
 * instead of the inherited ones, and equality, hashing and toString use exactly these three.
 */
package app.home

class PopularContentItem(var resImg: Int, var itemTitle: String?) : ContentItem() {
    /**
     * Defaults to 3 and is independent of the inherited type field.
     */
    var itemType: Int = 3

    override fun getIcon(): Int {
        return resImg
    }

    override fun getTitle(): String? {
        return itemTitle
    }

    override fun getType(): Int {
        return itemType
    }

    override fun toString(): String {
        return "PopularContentItem(resImg=" + resImg + ", title=" + itemTitle + ", type=" + itemType + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PopularContentItem) {
            return false
        }
        if (resImg != other.resImg) {
            return false
        }
        if (itemTitle != other.itemTitle) {
            return false
        }
        return itemType == other.itemType
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash; a null title adds 0, which stays consistent with equals
        // treating two null titles as equal.
        var result = resImg.hashCode()
        result = result * 31 + (itemTitle?.hashCode() ?: 0)
        return result * 31 + itemType.hashCode()
    }
}
