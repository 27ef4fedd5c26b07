package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** Input WorkFilterInput: the values a staff-board work list is filtered by. */
data class WorkFilterInput(val data: List<String>) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeList("data", com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { WorkFilterInputDataWriter(this).invoke(it) })
    }
}
