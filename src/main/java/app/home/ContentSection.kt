/*
 * Named, titled group holding a growable list of content items.
 */
package app.home

class ContentSection(val name: String, val title: String) {
    var items: ArrayList<ContentItem> = ArrayList()
}
