/*
 * A CreationExtras seeded with initialExtras' map entries, empty by default.
 */
package viewmodel

class ViewModelExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) :
    CreationExtras() {
    init {
        map += initialExtras.map
    }

}
