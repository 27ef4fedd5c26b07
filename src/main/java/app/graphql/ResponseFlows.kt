package app.graphql

import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.CrashLogger

/** The data of each answer; an answer with GraphQL errors, or without data, fails the flow. */
fun <D> Flow<Response<D>>.toResponseData(): Flow<D> = map { response ->
    response.errors?.firstOrNull()?.let { throw ApolloException(it.message) }
    response.data ?: throw ApolloException("No data")
}

/** Logs a failure of the flow before handing it on to the collector's own handling. */
fun <T> Flow<T>.handleFlowError(): Flow<T> = catch { CrashLogger.log(it); throw it }

