package com.torlanix.retrofit

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converts plain-text bodies: a String result is the body's text and a String body is sent as
 * text, and a Unit result reads nothing. Every other type is left to the JSON converter after it.
 */
class BaseConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = when (type) {
        String::class.java -> Converter<ResponseBody, String> { body -> body.use { it.string() } }
        Unit::class.java -> Converter<ResponseBody, Unit> { body -> body.close() }
        else -> null
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        if (type == String::class.java) Converter<String, RequestBody> { RequestBody.create(TEXT, it) } else null

    private companion object {
        val TEXT: MediaType? = MediaType.parse("text/plain; charset=UTF-8")
    }
}
