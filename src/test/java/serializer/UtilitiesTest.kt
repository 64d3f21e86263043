/*
 * Checks JsonConverter and ThrowableSuppressor. One test writes a JsonObject with a NaN number and
 * reads the bytes back to the same text. Another expects reading malformed JSON to throw
 * SerializationException. The last checks that the second throwable ends up as the only suppressed
 * exception of the first.
 */
package serializer

import exceptions.ThrowableSuppressor
import io.ktor.client.call.TypeInfo
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.utils.io.core.ByteReadPacket
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.typeOf

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    /**
     * The target type that both read calls need: a JsonObject, given as a Kotlin class, a Java
     * class and a reflected type.
     */
    private val type = TypeInfo(JsonObject::class, JsonObject::class.java, typeOf<JsonObject>())

    @After
    fun stop() = stopKoin()

    @Test
    fun jsonConverterWritesAndReadsBack() {
        // NaN is not a value that plain JSON allows, so this member checks that the converter can
        // write it and read it back.
        val member = JsonObject(mapOf("name" to JsonPrimitive("Ana"), "weight" to JsonPrimitive(Double.NaN)))
        // The cast fails with ClassCastException if write returns any content other than
        // TextContent.
        val body = JsonConverter().write(member, ContentType.Application.Json) as TextContent

        // The test compares the string forms of the two objects, so both must print the same, NaN
        // included.
        assertEquals(member.toString(), JsonConverter().read(type, ByteReadPacket(body.bytes())).toString())
    }

    @Test(expected = SerializationException::class)
    fun jsonConverterRefusesMalformedInput() {
        // Neither the key nor the value is quoted, so the input is not valid JSON. The expected
        // attribute on the test passes only if read throws SerializationException.
        JsonConverter().read(type, ByteReadPacket("{name: Ana}".toByteArray()))
    }

    @Test
    fun throwableSuppressorAddsSuppressed() {
        val cause = IllegalStateException("closing")
        val second = RuntimeException("flush")

        ThrowableSuppressor().addSuppressed(cause, second)

        // single() fails if there are no suppressed exceptions or more than one. assertSame checks
        // that the stored throwable is the very object that was passed, not an equal copy.
        assertSame(second, cause.suppressed.single())
    }
}
