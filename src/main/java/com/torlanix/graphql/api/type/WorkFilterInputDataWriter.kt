package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.internal.InputFieldWriter as CouponRepository

internal class WorkFilterInputDataWriter(
    private val input: WorkFilterInput,
) : (CouponRepository.ListItemWriter) -> Unit {
    /**
     * Writes every entry of input.data in list order. An empty list writes no items.
     */
    override fun invoke(listItemWriter: CouponRepository.ListItemWriter) {
        input.data.forEach { it: String ->
            listItemWriter.writeString(it)
        }
    }
}
