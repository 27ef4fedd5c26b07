/*
 * Reads and writes the tag object of a sale-page list as a three-level tree: the tag object holds
 * a list of groups, and each group holds a list of keys. Each level's companion keeps a
 * ResponseField array. Its invoke reads by those fields in array order, and its marshaller writes
 * the same fields by the same indexes, so a new field means changing the property, the array and
 * both methods together. Nested lists are read by calling the child's invoke on each item and
 * written through each child's marshaller.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/** Fragment ProductTag on ItemTag: the tag groups of a sale-page list and their keys. */
data class ProductTag(
    val __typename: String = "ItemTag",
    val isGroupShowMore: Boolean?,
    val groups: List<Group?>?,
) : GraphqlFragment {
    /**
     * Each group is written through its own marshaller, and a null entry passes a null marshaller;
     * the lambda writes nothing when the list itself is null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], isGroupShowMore)
        writer.writeList(RESPONSE_FIELDS[2], groups) { items, listWriter -> items?.forEach { listWriter.writeObject(it?.marshaller()) } }
    }

    data class Group(
        val __typename: String = "ItemTagGroup",
        val groupDisplayName: String?,
        val groupId: String?,
        val isKeyShowMore: Boolean?,
        val keys: List<Key?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], groupDisplayName)
            writer.writeString(FIELDS[2], groupId)
            writer.writeBoolean(FIELDS[3], isKeyShowMore)
            writer.writeList(FIELDS[4], keys) { items, listWriter -> items?.forEach { listWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Indexes 0 to 4 are shared by marshaller and invoke. Only __typename is declared
             * non-optional (false); the other fields may be null.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("groupDisplayName", "groupDisplayName", null, true, emptyList()),
                ResponseField.forString("groupId", "groupId", null, true, emptyList()),
                ResponseField.forBoolean("isKeyShowMore", "isKeyShowMore", null, true, emptyList()),
                ResponseField.forList("keys", "keys", null, true, emptyList()),
            )

            /**
             * The companion invoke lets callers write Group(reader). A missing __typename throws
             * NullPointerException at the !!, while any other absent field becomes null.
             */
            operator fun invoke(reader: ResponseReader): Group = Group(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2]),
                reader.readBoolean(FIELDS[3]),
                reader.readList<Key>(FIELDS[4]) { item -> item.readObject<Key> { Key(it) } },
            )
        }
    }

    data class Key(
        val __typename: String = "ItemTagKey",
        val keyDisplayName: String?,
        val keyId: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], keyDisplayName)
            writer.writeString(FIELDS[2], keyId)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("keyDisplayName", "keyDisplayName", null, true, emptyList()),
                ResponseField.forString("keyId", "keyId", null, true, emptyList()),
            )

            /**
             * Key is the leaf level, so no list is read here; the same !! rule holds for
             * __typename.
             */
            operator fun invoke(reader: ResponseReader): Key =
                Key(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1]), reader.readString(FIELDS[2]))
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, emptyList()),
            ResponseField.forBoolean("isGroupShowMore", "isGroupShowMore", null, true, emptyList()),
            ResponseField.forList("groups", "groups", null, true, emptyList()),
        )

        /**
         * SalePageListResponse.Tags.Fragments reaches this through readFragment. Groups are read
         * by passing each list item to Group(it), which passes its keys on to Key(it) in the same
         * way.
         */
        operator fun invoke(reader: ResponseReader): ProductTag = ProductTag(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readBoolean(RESPONSE_FIELDS[1]),
            reader.readList<Group>(RESPONSE_FIELDS[2]) { item -> item.readObject<Group> { Group(it) } },
        )
    }
}
