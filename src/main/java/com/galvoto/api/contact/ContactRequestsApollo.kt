/*
 * Exposes a report-reasons query and an item-report mutation as RxJava Singles that subscribe on
 * the io scheduler. Each call builds an ApolloSingleRx around an operation on the client reached
 * through a lazily created singleton. It wraps the emitter in ResponseApolloCallbackSingleRx, then
 * maps the response data to the value callers need.
 */
package com.galvoto.api.contact

import com.apollographql.apollo.ApolloClient
import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.fragment.ReportReasonFragment
import com.galvoto.support.GetReportReasonsQuery
import com.galvoto.support.PostReportItemMutation
import com.galvoto.type.ReportCode

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ContactRequestsApollo private constructor() {

    companion object {
        private const val TAG = "CONTACT_REQUESTS_APOLLO"

        private val instance: ContactRequestsApollo by lazy { Holder.INSTANCE }

        fun getReportReasons(): Single<List<ReportReasonFragment>> {
            return ApolloSingleRx.Builder<GetReportReasonsQuery.Data>().setRequest(instance.apolloClient.query(GetReportReasonsQuery()))
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx<GetReportReasonsQuery.Data>(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.reportReasons?.mapNotNull { it?.fragments?.reportReasonFragment } ?: listOf() }
        }

        fun postReportItem(reportParams: ReportParams): Single<String> {
            return ApolloSingleRx.Builder<PostReportItemMutation.Data>().setRequest(
                instance.apolloClient.mutate(PostReportItemMutation(reportParams.itemID, reportParams.code, reportParams.message))
            )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx<PostReportItemMutation.Data>(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.report }
        }
    }

    private object Holder {
        val INSTANCE = ContactRequestsApollo()
    }

    /**
     * Read from APIWrapper on every access rather than stored, so the singleton keeps no client of
     * its own.
     */
    private val apolloClient: ApolloClient
        get() {
            return APIWrapper.API.apolloClientV2
        }


    class ReportParams(val init: ReportParams.() -> Unit) {
        lateinit var code: ReportCode
        lateinit var itemID: String
        lateinit var message: String

        companion object {
            fun build(init: ReportParams.() -> Unit) = ReportParams(init)
        }

        /**
         * The block runs here and must assign code, itemID and message; any left unset throws
         * UninitializedPropertyAccessException when postReportItem reads it.
         */
        init {
            init()
        }
    }

}
