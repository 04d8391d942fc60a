/*
 * Wraps Apollo client calls as RxJava 3 Single or Flowable streams and as coroutine Flows that
 * emit values converted by a caller-supplied mapper. The Rx paths send each response through
 * handlingResponse, which logs the operation and turns GraphQL errors or missing data into a
 * NetworkApolloException before the mapper runs. mutationWithErrorsRx2 uses a looser private check
 * that keeps partial data together with its errors. The Rx streams subscribe on the io scheduler,
 * while the Flow variants leave threading to whoever collects them. Two Boolean helpers build
 * Optional input values that stay Absent unless the flag is true.
 */
package com.galvoto.api.extensions

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.rx3.Rx3Apollo
import com.galvoto.api.R
import com.galvoto.api.common.callbacks.apollo.getNetworkException
import com.galvoto.global.exceptions.NetworkApolloException
import com.galvoto.global.extensions.logD
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.map

inline fun <D : Query.Data, A : Any> ApolloClient.querySingleRx2(
    query: Query<D>, crossinline mapper: (data: D) -> A
): Single<A> = try {
    // An exception thrown while the call is being built is caught and returned as Single.error, so
    // the caller gets a failing stream instead of a thrown exception; failures during execution
    // surface through the Single itself.
    Rx3Apollo.single(this.query(query))
        .subscribeOn(Schedulers.io())
        .map { apolloResponse -> handlingResponse(apolloResponse) }
        .map { data -> mapper(data) }
} catch (error: Exception) {
    Single.error(error)
}

inline fun <D : Mutation.Data, A : Any> ApolloClient.mutationRx2(
    mutation: Mutation<D>,
    crossinline mapper: (data: D) -> A
): Single<A> {
    // The try block covers only building the call and attaching the response check, so an
    // exception thrown by the mapper is not caught here and instead errors the stream.
    val single: Single<D> = try {
        Rx3Apollo.single(this.mutation(mutation))
            .map { apolloResponse -> handlingResponse(apolloResponse) }
    } catch (error: Exception) {
        Single.error(error)
    }
    return single
        .subscribeOn(Schedulers.io())
        .map { data -> mapper(data) }
}

/**
 * The same two calls with the client passed as an argument, as the payment requests write them.
 */
@JvmName("mutationRx2WithClient")
inline fun <D : Mutation.Data, A : Any> mutationRx2(
    apolloClient: ApolloClient, mutation: Mutation<D>, crossinline responseMapper: (data: D) -> A
): Single<A> = apolloClient.mutationRx2(mutation) { responseMapper(it) }

/**
 * JvmName is needed because each of these top-level overloads would otherwise get the same JVM
 * signature as the extension it forwards to.
 */
@JvmName("querySingleRx2WithClient")
inline fun <D : Query.Data, A : Any> querySingleRx2(
    apolloClient: ApolloClient, query: Query<D>, crossinline responseMapper: (data: D) -> A
): Single<A> = apolloClient.querySingleRx2(query) { responseMapper(it) }

/*
* Subscribe on I/O thread
* You need to know about that subscribeOn(Schedulers.io()) will defer the dispatch on
* io threads as much as it can, where-as observeOn(Schedulers.io()) will dispatch after
* the next operator. So using the first can help you on alot of cases
* */
inline fun <D : Subscription.Data, A : Any> ApolloClient.subscriptionRx2(
    subscription: Subscription<D>, crossinline mapper: (data: D) -> A
): Flowable<A> {
    // Each event runs through handlingResponse, so the first event that carries errors or null
    // data terminates the whole Flowable with a NetworkApolloException.
    val flowable: Flowable<D> = try {
        Rx3Apollo.flowable(this.subscription(subscription))
            .map { apolloResponse -> handlingResponse(apolloResponse) }
    } catch (error: Exception) {
        Flowable.error(error)
    }
    return flowable
        .subscribeOn(Schedulers.io()) /*subscription in IO thread*/
        .map { data -> mapper(data) }
}

/**
 * dataAssertNoErrors throws on errors or missing data, so the flow fails instead of emitting;
 * convertMap may return null, which makes the emitted element nullable.
 */
inline fun <D : Query.Data, A> ApolloClient.queryFlow(query: Query<D>, crossinline convertMap: (D) -> A?) = this.query(query)
    .toFlow()
    .map { response -> response.dataAssertNoErrors }
    .map { data -> convertMap(data) }

/**
 * The pipeline is identical to queryFlow; only convertMap's declared return type differs, being A
 * rather than A?.
 */
inline fun <D : Query.Data, A> ApolloClient.queryFlowNotNull(query: Query<D>, crossinline convertMap: (D) -> A) = this.query(query)
    .toFlow()
    .map { response -> response.dataAssertNoErrors }
    .map { data -> convertMap(data) }

/**
 * Errors take precedence over data, so a response carrying both still throws. Code -2002 is used
 * only when there are no errors and no data.
 */
inline fun <D : Operation.Data> handlingResponse(apolloResponse: ApolloResponse<D>): D {
    val data = apolloResponse.data
    val errors = apolloResponse.errors
    val operation = apolloResponse.operation
    logD("SINGLE_RX_2", "onResponse::executed::Data Size $data, Errors: ${errors?.joinToString(", ")}")
    logD("SINGLE_RX_2", "Operation Name: ${operation.name()}")
    logD("SINGLE_RX_2", "Operation ID: ${operation.id()}")
    logD("SINGLE_RX_2", "Operation Query: ${operation.document()}")

    if (!errors.isNullOrEmpty()) {
        throw errors.getNetworkException("CommonApolloCallback::onResponse", data)
    }

    if (data == null) {
        throw NetworkApolloException(-2002, R.string.txt_default_error, location = "CommonApolloCallback::onResponse", message ="data is null.")
    }

    return data
}

/**
 * Throws on errors only when data is null. For example, data plus one error yields Pair(data,
 * [error]); no data and an empty error list yields the -2002 exception.
 */
@Throws(NetworkApolloException::class)
private inline fun <D : Operation.Data> handlingResponseWithErrors(apolloResponse: ApolloResponse<D>): Pair<D, List<Error>> {
    val data = apolloResponse.data
    val errors = apolloResponse.errors
    val operation = apolloResponse.operation
    logD("SINGLE_RX_2", "onResponse::executed::Data Size $data, Errors: ${errors?.joinToString(", ")}")
    logD("SINGLE_RX_2", "Operation Name: ${operation.name()}")
    logD("SINGLE_RX_2", "Operation ID: ${operation.id()}")
    logD("SINGLE_RX_2", "Operation Query: ${operation.document()}")

    if (!errors.isNullOrEmpty() && data == null) {
        throw errors.getNetworkException("CommonApolloCallback::onResponse", data)
    }

    if (data == null) {
        throw NetworkApolloException(-2002, R.string.txt_default_error, location = "CommonApolloCallback::onResponse", message ="data is null.")
    }

    // GraphQL errors that come with data are returned alongside it.
    return Pair(data, errors.orEmpty())
}


/**
 * This variant takes no mapper: the caller receives the raw data together with any GraphQL errors
 * and must inspect that list itself.
 */
fun <D : Mutation.Data> ApolloClient.mutationWithErrorsRx2(
    mutation: Mutation<D>
): Single<Pair<D, List<Error>>> {
    val single: Single<Pair<D, List<Error>>> = try {
        Rx3Apollo.single(this.mutation(mutation))
            .map { apolloResponse -> handlingResponseWithErrors(apolloResponse) }
    } catch (error: Exception) {
        Single.error(error)
    }
    return single.subscribeOn(Schedulers.io())
}

/**
 * A false flag always gives Absent; a true flag with a null value also gives Absent, because
 * presentIfNotNull is used.
 */
inline fun <V> Boolean.returnOptionalOrAbsent(value: V?): Optional<V> = when {
    this -> Optional.presentIfNotNull(value)
    else -> Optional.Absent
}

/**
 * For String? arguments Kotlin picks this non-generic overload, so empty strings are also dropped:
 * true with "" gives Absent, while true with "a" gives Present("a").
 */
inline fun Boolean.returnOptionalOrAbsent(value: String?): Optional<String> = when {
    this && (value != null && value.isNotEmpty()) -> Optional.presentIfNotNull(value)
    else -> Optional.Absent
}
