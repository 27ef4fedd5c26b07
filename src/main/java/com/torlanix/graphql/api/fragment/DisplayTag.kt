/*
 * Models a GraphQL fragment: a group name and a nullable list of keys, each key with a Long id,
 * start and end time strings and a picture URL. FRAGMENT_DEFINITION holds the fragment text, which
 * a query that spreads ...DisplayTag appends to its own document. The companion invoke functions
 * read the same fields by index through their RESPONSE_FIELDS arrays, and the marshallers write
 * them back through the same arrays.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The shop's DisplayTag fragment: one group of display tags (badges) with their keys.
 */
data class DisplayTag(
    val __typename: String = "DisplayTag",
    val group: String?,
    val keys: List<Key?>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], group)
        writer.writeList(RESPONSE_FIELDS[2], keys) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, emptyList()),
            ResponseField.forString("group", "group", null, true, emptyList()),
            ResponseField.forList("keys", "keys", null, true, emptyList())
        )

        /**
         * This text is not minified here; a query that appends it minifies the combined text. Its
         * field list must stay in step with RESPONSE_FIELDS here and in Key, since the readers
         * look up only the fields listed there.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment DisplayTag on DisplayTag {
            |  __typename
            |  group
            |  keys {
            |    __typename
            |    id
            |    startTime
            |    endTime
            |    picUrl
            |  }
            |}
            """.trimMargin()

        /**
         * Only __typename is required; group and keys may be null. Each key object is built by
         * Key's invoke.
         */
        operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1]),
            reader.readList<Key>(RESPONSE_FIELDS[2]) { listItemReader ->
                listItemReader.readObject<Key> { objectReader -> Key(objectReader) }
            }
        )
    }

    data class Key(
        val __typename: String = "DisplayTagKey",
        val id: Long?,
        val startTime: String?,
        val endTime: String?,
        val picUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], startTime)
            writer.writeString(RESPONSE_FIELDS[3], endTime)
            writer.writeString(RESPONSE_FIELDS[4], picUrl)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forLong("id", "id", null, true, emptyList()),
                ResponseField.forString("startTime", "startTime", null, true, emptyList()),
                ResponseField.forString("endTime", "endTime", null, true, emptyList()),
                ResponseField.forString("picUrl", "picUrl", null, true, emptyList())
            )

            /**
             * id is read as a Long, which matches forLong in RESPONSE_FIELDS and the Long?
             * property. Every field but __typename may come back null.
             */
            operator fun invoke(reader: ResponseReader): Key = Key(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readLong(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4])
            )
        }
    }
}
