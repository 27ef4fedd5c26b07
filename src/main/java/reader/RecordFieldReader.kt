/*
 * Reads field values from a StoredRecord's field map, keyed through the builder held in value.
 * readValue picks a path by field type. Object fields and lists of RecordReference become records
 * read from the cache in components, with referenceContext as hints. Other types return the stored
 * value unchanged. The kind-2 constructor stores the lazy delegate as both delegate and
 * referenceContext. The kind-1 form only keeps a string and a Typeface, and toString returns that
 * string.
 */
package reader

import android.graphics.Typeface
import headers.CacheHints
import module.ModuleDescriptor
import query.LoginTimer
import query.RadioItem
import records.RecordKey
import records.RecordKeyResolver
import records.RecordReference
import records.StoredRecord
import resolution.CloseResult
import resolution.ResolverComponents
import resolver.ValueResolver
import storage.StorageProvider
import typing.TypeResolver

// kind 1 holds a name and a Typeface; kind 2 resolves field values of cached records.
class RecordFieldReader : ValueResolver {
    /**
     * Fixed by the constructor: 2 for the resolver form and 1 for the string form.
     */
    val kind: Int
    /**
     * These fields are untyped so both constructors can share them, and each use casts them to the
     * type it needs.
     */
    var components: Any? = null
    var typeResolver: Any? = null
    var delegate: Any? = null
    var referenceContext: Any? = null
    var value: Any? = null

    constructor(
        components: ResolverComponents,
        typeResolver: CloseResult,
        delegateForDefaultTypeQualifiers: Lazy<*>,
    ) : super() {
        this.kind = 2
        this.components = components
        this.typeResolver = typeResolver
        this.delegate = delegateForDefaultTypeQualifiers
        this.referenceContext = delegateForDefaultTypeQualifiers
        // Built last because it receives this, after the other fields are set.
        this.value = TypeResolver(this, typeResolver)
    }

    constructor(value: String, components: Typeface) : super() {
        this.kind = 1
        this.value = value
        this.components = components
    }

    override fun readValue(recordSet: Any, field: LoginTimer): Any? {
        val recordSet = recordSet as StoredRecord
        return when (field.type) {
            // The label lets a null reference end only this block, which makes the result null.
            LoginTimer.Type.OBJECT -> run ra@{
                val fieldKey = (delegate as RecordKeyResolver).resolve(field, typeResolver as RadioItem.Params)
                // RecordKey.NONE means the resolver gives no key, so the reference stored in the
                // record is used instead.
                val recordId: RecordReference? = if (fieldKey == RecordKey.NONE) {
                    readRawValue(recordSet, field)
                } else {
                    RecordReference(fieldKey.key)
                }

                // A null reference yields null, but a reference that misses the cache throws.
                val recordId2 = recordId ?: return@ra null

                val referenceContext = referenceContext as CacheHints
                (components as StringRes2).read(recordId2.key, referenceContext)
                    ?: throw IllegalStateException(
                        "Cache MISS: failed to find record in cache by reference"
                    )
            }

            LoginTimer.Type.LIST -> {
                // readRawValue throws on a missing key, while a stored null list passes through as
                // null.
                val list: List<*>? = readRawValue<List<*>?>(recordSet, field)

                resolveList(list)
            }

            else -> readRawValue<Any?>(recordSet, field)
        }
    }

    /**
     * T is not checked at runtime, so a wrong type fails later where the caller uses the value.
     */
    fun <T> readRawValue(recordSet: StoredRecord, field: LoginTimer): T {
        val key = (value as FieldKeyBuilder).invoke(field, typeResolver as RadioItem.Params)

        // Only presence is checked: a key mapped to null passes, while a missing key throws
        // IllegalStateException.
        check(recordSet.fields.containsKey(key)) {
            "Missing value: ${field.name}"
        }

        return recordSet.fields[key] as T
    }

    /**
     * Both getters need the kind-2 form, because a kind-1 components holds a Typeface and the cast
     * fails.
     */
    fun getComponentConfig(): ModuleDescriptor = (components as ResolverComponents).moduleDescriptor

    fun getModuleDescriptor(): StorageProvider = (components as ResolverComponents).storageProvider

    // Replaces record references, also in nested lists, with the records they point to.
    fun resolveList(list: List<*>?): List<*>? {
        // A null list gives null, and an empty list maps to a new empty list.
        list ?: return null

        // For example, [ref(a), [ref(b), 3]] becomes [recA, [recB, 3]], and any cache miss throws.
        return list.map {
            when (it) {
                is RecordReference -> {
                    val referenceContext = referenceContext as CacheHints
                    (components as StringRes2).read(it.key, referenceContext)
                        ?: throw IllegalStateException(
                            "Cache MISS: failed to find record in cache by reference"
                        )
                }

                is List<*> -> resolveList(it)
                else -> it
            }
        }
    }

    override fun toString(): String {
        // Kind 1 renders as its stored string, and kind 2 uses the default toString.
        if (this.kind == 1) return value as String
        return super.toString()
    }
}
