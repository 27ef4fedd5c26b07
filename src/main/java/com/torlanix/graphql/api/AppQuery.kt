/*
 * Gives every query and mutation one shared implementation of Apollo's parsing and request-body
 * calls, so each concrete operation only supplies its id, document, variables, name and field
 * mapper. AppOperation makes the wrapped data type the same as the data type, and the query and
 * mutation subclasses add only the matching Apollo marker interface.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** The parsing and request-body plumbing every Apollo query of the app shares (its data is its own wrapper). */
abstract class AppQuery<D : Operation.Data> : AppOperation<D>(), Query<D, D, Operation.Variables>

/** The same plumbing for the app's mutations. */
abstract class AppMutation<D : Operation.Data> : AppOperation<D>(), Mutation<D, D, Operation.Variables>

abstract class AppOperation<D : Operation.Data> : Operation<D, D, Operation.Variables> {
    /**
     * Data and its wrapper are one type here, so the parsed data is handed back unchanged.
     */
    override fun wrapData(data: D?): D? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer and goes through the source overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Both single-argument overloads use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<D> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<D> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Defaults to no automatic persisted queries, with the full query document included in the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
}
