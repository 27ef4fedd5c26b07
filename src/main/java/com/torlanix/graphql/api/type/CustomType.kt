package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ScalarType

/** The custom GraphQL scalars of the shop's schema and the classes they are read into. */
enum class CustomType(private val typeName: String, private val className: String) : ScalarType {
    TIMESTAMP("Timestamp", "app.gson.Timestamp"),
    JSON("JSON", "app.gson.GsonRawValue");

    override fun typeName(): String = typeName

    override fun className(): String = className
}
