/*
 * Writes each string of a WorkFilterInput's data list, in list order, as one string item through
 * the given InputFieldWriter list item writer.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.internal.InputFieldWriter

internal class WorkFilterInputDataWriter(
    private val input: WorkFilterInput,
) : (InputFieldWriter.ListItemWriter) -> Unit {
    override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
        input.data.forEach { it: String ->
            listItemWriter.writeString(it)
        }
    }
}
