/*
 * Turns a tag filter into GraphQL input; the marshaller writes only the fields marked defined, so
 * a field left at Input.absent() is dropped from the request.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/** Input ItemTagFilter: one tag group and the keys of it chosen. */
data class ItemTagFilter(
    val groupId: Input<String> = Input.absent(),
    val keyIds: Input<List<String>> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (groupId.defined) writer.writeString("groupId", groupId.value)
        if (keyIds.defined) {
            // A defined null list hands writeList a null writer; otherwise each id is written as a
            // string, in list order.
            writer.writeList("keyIds", keyIds.value?.let { ids -> InputFieldWriter.ListWriter { w -> ids.forEach { w.writeString(it) } } })
        }
    }
}
