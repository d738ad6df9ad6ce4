/*
 * Base for creation extras that hold a mutable key-value map; Empty is a single shared instance.
 */
package viewmodel

/** Extras handed to a ViewModel's initializer when it is created. */
abstract class CreationExtras {
    val map: MutableMap<Any, Any?> = mutableMapOf()

    object Empty : CreationExtras()
}
