/*
 * Checks message builder pieces: which variant ProtoWrapper builds and that it builds only once,
 * OptionsMessage copying its built instance before a change, clone, lookups in
 * MessageLayoutFactory, and UnknownFieldSchema merging, freezing and sizes. first and second are
 * two distinct entries, compared by identity throughout.
 */
package app.cast

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class MessagesTest {
    private val first = OptionsEntry()
    private val second = OptionsEntry()

    @Test
    fun protoWrapperBuildsEachVariantOnce() {
        // With no argument it builds a SessionMessage; 2 and 3 pick their own variants, and 7
        // gives the default variant.
        assertTrue(ProtoWrapper().build() is SessionMessage)
        assertTrue(ProtoWrapper(2).build() is SecondVariantMessage)
        assertTrue(ProtoWrapper(3).build() is ThirdVariantMessage)
        assertTrue(ProtoWrapper(7).build() is DefaultVariantMessage)
        val builder = ProtoWrapper(3)
        // The built message is frozen, and a second build returns the same object.
        val built = builder.build()
        assertFalse(built.isMutable)
        assertSame(built, builder.build())
    }

    @Test
    fun optionsMessageSetsAndCopiesABuiltMessageBeforeChangingIt() {
        val builder = OptionsMessage()
        builder.setOptions(first)
        assertSame(first, builder.options)
        val built = builder.build() as OptionsRecord
        // A change after building copies the instance first, so the built record keeps first while
        // the builder moves on to second; null options are refused.
        builder.setOptions(second)
        assertSame(first, built.options)
        assertSame(second, builder.options)
        assertNotSame(built, builder.instance)
        assertThrows(NullPointerException::class.java) { builder.setOptions(null) }
    }

    @Test
    fun cloneGivesABuilderOfItsOwn() {
        val builder = OptionsMessage()
        builder.setOptions(first)
        // The clone has its own instance, so changing it leaves the original at first.
        val copy = builder.clone() as OptionsMessage
        copy.setOptions(second)
        assertSame(first, builder.options)
        assertSame(second, copy.options)
    }

    @Test
    fun messageLayoutFactoryFindsLayoutsAndRefusesOtherClasses() {
        val factory = MessageLayoutFactory.INSTANCE
        // the class is not initialised before this lookup
        val layout = factory.getLayout(ProtoMessageWithBoolean::class.java) as RawMessageLayout
        assertSame(ProtoMessageWithBoolean.getDefaultInstance(), layout.defaultInstance)
        assertSame(IntFieldsMessage.getDefaultInstance(), (factory.getLayout(IntFieldsMessage::class.java) as RawMessageLayout).defaultInstance)
        assertTrue(factory.isSupported(ProtoMessageWithLongs::class.java))
        assertFalse(factory.isSupported(String::class.java))
        // A class that is not a message is refused with IllegalArgumentException, and ProtoMessage
        // itself with a RuntimeException.
        assertThrows(IllegalArgumentException::class.java) { factory.getLayout(String::class.java) }
        assertThrows(RuntimeException::class.java) { factory.getLayout(ProtoMessage::class.java) }
    }

    @Test
    fun unknownFieldSchemaMergesSizesAndFreezes() {
        val schema = UnknownFieldSchema()
        val source = UnknownFieldStore(intArrayOf(8), arrayOf<Any>(1L), false)
        // Merging into EMPTY gives a new, mutable store equal to the source, while merging EMPTY
        // in returns the target unchanged.
        val merged = schema.merge(UnknownFieldStore.EMPTY, source) as UnknownFieldStore
        assertNotSame(source, merged)
        assertEquals(source, merged)
        assertTrue(merged.mutable)
        assertSame(merged, schema.merge(merged, UnknownFieldStore.EMPTY))
        // Merging into a mutable store appends in place, giving tags 8, 16 and objects 1L, 2L;
        // once frozen, a merge throws.
        schema.merge(merged, UnknownFieldStore(intArrayOf(16), arrayOf<Any>(2L), false))
        assertArrayEquals(intArrayOf(8, 16), merged.tags)
        assertArrayEquals(arrayOf<Any>(1L, 2L), merged.objects)
        assertNotEquals(source, merged)
        merged.mutable = false
        assertThrows(UnsupportedOperationException::class.java) { schema.merge(merged, source) }

        // getSerializedSize gives 0 here and leaves the memo at 0, while the message-set size
        // returns whatever the memo holds, here 5.
        assertEquals(0, schema.getSerializedSize(source))
        assertEquals(0, source.memoizedSerializedSize)
        source.memoizedSerializedSize = 5
        assertEquals(5, schema.getSerializedSizeAsMessageSet(source))
    }

    @Test
    fun buildingFreezesUnknownFieldsAndACopyKeepsThem() {
        val builder = OptionsMessage()
        builder.instance.unknownFields = UnknownFieldStore(intArrayOf(8), arrayOf<Any>(1L), true)
        // Building freezes the unknown fields; the copy made by the later change gets equal fields
        // that are mutable again.
        val built = builder.build()
        assertFalse(built.unknownFields.mutable)
        builder.setOptions(first)
        assertEquals(built.unknownFields, builder.instance.unknownFields)
        assertTrue(builder.instance.unknownFields.mutable)
    }
}
