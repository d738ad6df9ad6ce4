/*
 * Checks that the factory picks the last initializer registered for a class, rejects classes with
 * none, and that copying extras gives an independent map.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import functions.OneArgFunction
import org.junit.Assert.*
import org.junit.Test

class ViewModelFactoryTest {
    class Named(val name: String) : ViewModel()
    class Other : ViewModel()

    private fun named(name: String) = ViewModelInitializer(Named::class.java, object : OneArgFunction<CreationExtras, Named> {
        override fun invoke(arg: CreationExtras) = Named(name)
    })

    @Test
    fun lastMatchingInitializerWins() {
        // Both initializers target Named, so the later one ("last") builds the instance. Other has
        // no initializer and raises the message asserted below.
        val provider = ViewModelProvider(ViewModelStore(), ViewModelFactory(named("first"), named("last")))
        assertEquals("last", provider.get(Named::class.java).name)
        val error = assertThrows(IllegalArgumentException::class.java) { provider.get(Other::class.java) }
        assertEquals("No initializer set for given class ${Other::class.java.name}", error.message)
    }

    @Test
    fun extrasAreCopied() {
        val given = ViewModelExtras().apply { map["key"] = "value" }
        // The copy is taken before the mutation, so changing the original's map afterwards leaves
        // the copy holding "value".
        val copy = ViewModelExtras(given)
        given.map["key"] = "changed"
        assertEquals("value", copy.map["key"])
    }
}
