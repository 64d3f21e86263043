/*
 * Implements Ktor's client JsonSerializer with kotlinx.serialization: write encodes an object into
 * a JSON text body, and read decodes a body with a serializer chosen from the requested type. Both
 * directions use the same Json instance, which is the strict defaultJson unless another is
 * supplied.
 */
package serializer

import io.ktor.client.features.json.JsonSerializer
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.readText
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class JsonConverter(
    private val json: Json = defaultJson
) : JsonSerializer {
    override fun write(data: Any, contentType: ContentType): OutgoingContent {
        val serializable = buildSerializer(data, json.serializersModule)
        val stringBody = json.encodeToString(serializable, data)
        return TextContent(stringBody, contentType)
    }

    override fun read(type: io.ktor.client.call.TypeInfo, body: Input): Any {
        // Forwards the client TypeInfo to the overload below by casting it; an object that is not
        // also a util TypeInfo throws ClassCastException.
        return read(type as TypeInfo, body)
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun read(type: TypeInfo, body: Input): Any {
        val text = body.readText()
        // contextual serializer first, then the one for the full type, then the one for the class
        val serializable = json.serializersModule.getContextual(type.type)
            ?: (type.kotlinType?.let { serializer(it) } ?: type.type.serializer())

        // The non-null assertion means a body that decodes to null, such as the JSON literal null,
        // ends in a NullPointerException.
        return json.decodeFromString(serializable, text)!!
    }

    companion object {
        init {
            // an identically configured instance is built but not kept
            Json {
                isLenient = false
                ignoreUnknownKeys = false
                allowSpecialFloatingPointValues = true
                useArrayPolymorphism = false
            }
        }

        internal val defaultJson = Json {
            isLenient = false // parsing isn't lenient
            ignoreUnknownKeys = false // unknown keys should raise an exception
            // Lets NaN and Infinity float and double values be written and read.
            allowSpecialFloatingPointValues = true
            useArrayPolymorphism = false
        }
    }
}
