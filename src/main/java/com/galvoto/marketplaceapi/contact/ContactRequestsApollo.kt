/*
 * Wraps the report and terms-of-use queries and mutations into RxJava Singles through one lazily
 * created instance, reading the Apollo client from MarketplaceApiWrapper on each call. No lambda
 * here throws on missing data: lists fall back to empty and strings fall back to an empty string.
 */
package com.galvoto.marketplaceapi.contact

import com.apollographql.apollo3.ApolloClient
import com.galvoto.GetReportReasonsQuery
import com.galvoto.GetUnacceptedTermsOfUsesQuery
import com.galvoto.PostAcceptTermsOfUseMutation
import com.galvoto.PostReportItemMutation
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.ReportReasonFragment
import com.galvoto.fragment.TermsOfUseFragment
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.ReportCode
import io.reactivex.rxjava3.core.Single

/**
 * Reports and terms of use (Apollo 3).
 */
class ContactRequestsApollo private constructor() {

    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    private object Holder { val INSTANCE = ContactRequestsApollo() }

    companion object {
        /**
         * Created on the first call of any function below.
         */
        private val instance: ContactRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * The reasons a user can pick when reporting an item; none gives an empty list.
         */
        fun getReportReasons(): Single<List<ReportReasonFragment>> =
            instance.apolloClient.querySingleRx2(GetReportReasonsQuery()) { data ->
                data.reportReasons?.mapNotNull { it?.reportReasonFragment } ?: listOf()
            }

        fun postReportItem(itemId: String, code: ReportCode, message: String): Single<String> =
            instance.apolloClient.mutationRx2(PostReportItemMutation(itemId = itemId, code = code, message = message)) {
                // A null report answer becomes an empty string, so a caller cannot tell it apart
                // from an empty answer.
                it.report ?: ""
            }

        fun postAcceptTermsOfUses(id: String): Single<String> =
            instance.apolloClient.mutationRx2(PostAcceptTermsOfUseMutation(termsOfUseId = id)) {
                // Same fallback as postReportItem: a missing answer emits an empty string.
                it.acceptTermsOfUse ?: ""
            }

        /**
         * The terms the signed-in member has not accepted yet.
         */
        fun getTermsOfUses(): Single<List<TermsOfUseFragment>> =
            instance.apolloClient.querySingleRx2(GetUnacceptedTermsOfUsesQuery()) { data ->
                data.member?.account?.unacceptedTermsOfUse?.map { it.termsOfUseFragment } ?: listOf()
            }
    }
}
