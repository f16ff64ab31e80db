/*
 * Provides shared Jackson mappers for reading and writing JSON. Two mappers are built lazily from
 * one configuration and differ only in whether the root wrapper object is unwrapped on read.
 * getMapper and readFromStream pick one of them, while parseJson, parseJsonType and toJson always
 * use the plain mapper. Kotlin's default lazy is synchronized, so each mapper is created once and
 * then reused.
 */
package com.valraren.utils.serialization

import annotations.ApiAnnotation
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.json.JsonReadFeature
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.valraren.utils.serialization.datetime.TimeZoneData
import com.valraren.utils.serialization.datetime.TimeZoneDataDeserializer
import com.valraren.utils.serialization.datetime.TimeZoneDataSerializer
import java.io.IOException
import java.io.InputStream
import java.util.TimeZone

object JsonUtils {

    private val unwrapMapper = lazy { createMapper(true) }

    /**
     * Unknown JSON properties are ignored, enums are matched case-insensitively and are read and
     * written through toString, raw control characters inside strings are accepted, and dates are
     * written as text rather than numeric timestamps.
     */
    private fun createMapper(unwrapRoot: Boolean): ObjectMapper = JsonMapper.builder().apply {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // When unwrapping, reading into a class named Trip expects input such as {"Trip": {...}}
        // and reads only the inner object.
        configure(DeserializationFeature.UNWRAP_ROOT_VALUE, unwrapRoot)
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
        enable(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)
        enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING)
        enable(JsonReadFeature.ALLOW_UNESCAPED_CONTROL_CHARS)
        disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
    }.build().apply {
        this as JsonMapper
        // The default time zone is read once, when the mapper is first built, so that mapper does
        // not pick up later changes to it.
        setTimeZone(TimeZone.getDefault())
        registerModule(SimpleModule().apply {
            addSerializer(
                TimeZoneData::class.java,
                TimeZoneDataSerializer()
            )
            addDeserializer(
                TimeZoneData::class.java,
                TimeZoneDataDeserializer()
            )
        })
    }

    @JvmStatic
    @ApiAnnotation
    fun getMapper(useUnwrap: Boolean) = if (useUnwrap) {
        unwrapMapper.value
    } else {
        plainMapper
    }

    @JvmStatic
    @ApiAnnotation
    @Throws(IOException::class)
    fun <T> readFromStream(inputStream: InputStream, clazz: Class<T>, useIgnore: Boolean): T {
        // The useIgnore flag only selects the unwrapping mapper; unknown properties are ignored by
        // both mappers regardless.
        return getMapper(useIgnore).readValue(inputStream, clazz)
    }

    /**
     * Parse Object of List<Type> generically
     */
    @JvmStatic
    @ApiAnnotation
    @Throws(IOException::class)
    fun <T> parseJsonType(json: String, typeReference: TypeReference<T>): T =
        plainMapper.readValue(json, typeReference)

    @JvmStatic
    @ApiAnnotation
    @Throws(IOException::class)
    fun <T> parseJson(json: String, clazz: Class<T>): T =
        plainMapper.readValue(json, clazz)


    @JvmStatic
    @ApiAnnotation
    @Throws(JsonProcessingException::class)
    fun toJson(any: Any?): String = plainMapper.writeValueAsString(any)

    private val plainMapper
        get() = lazyPlainMapper.value

    private val lazyPlainMapper = lazy { createMapper(false) }
}
