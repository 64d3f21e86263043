package serializer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * The serializer for a value's runtime class: the module's contextual one first, else the class's
 * own.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
fun buildSerializer(value: Any, module: SerializersModule): KSerializer<Any> =
    (module.getContextual(value::class) ?: value::class.serializer()) as KSerializer<Any>
