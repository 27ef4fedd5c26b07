/*
 * Keeps the shared Apollo clients in lateinit fields, so each must be assigned before its first
 * read or the read throws.
 */
package app.webapi

import com.apollographql.apollo.ApolloClient

object CdnClientHolder {
    lateinit var primaryCdnClient: ApolloClient
    lateinit var secondaryCdnClient: ApolloClient
    lateinit var bffCdnClient: ApolloClient
    lateinit var bffPersistedQueryCdnClient: ApolloClient
    /**
     * The getters read the fields on every access, so later reassignments show through.
     */
    val bffClient: ApolloClient get() = bffCdnClient
    val bffPersistedQueryClient: ApolloClient get() = bffPersistedQueryCdnClient
}
