/*
 * Implements SupportStoreRequest on top of ContactRequestsApollo, with each method forwarding to
 * one Apollo call and returning its Single. Where lists come back, fragments are reshaped through
 * the support factories inside map. That conversion therefore runs only when the Single emits.
 */
package com.galvoto.mobile.creation.support

import com.galvoto.marketplaceapi.contact.ContactRequestsApollo
import com.galvoto.models.auth.TermsOfUse
import com.galvoto.support.SupportStoreRequest
import com.galvoto.support.report.models.DataReportForm
import com.galvoto.support.report.models.ReportReason
import com.galvoto.type.ReportCode
import com.galvoto.mobile.creation.support.factories.ReportReasonFactory
import com.galvoto.mobile.creation.support.factories.TermsOfUseFactory

import io.reactivex.rxjava3.core.Single

class SupportStoreRequestImplementation : SupportStoreRequest {
    /**
     * ReportReasonFactory.initWith runs on every fragment with no filtering or catching here. An
     * exception it throws inside map reaches subscribers as the Single's error.
     */
    override fun fetchReportReasons(): Single<List<ReportReason>> = ContactRequestsApollo.getReportReasons().map { reportReasonFragmentList ->
        reportReasonFragmentList.map {
            ReportReasonFactory.initWith(it)
        }
    }

    override fun reportItem(dataReportForm: DataReportForm): Single<String> {
        // The report code comes from the first component of the reason's code and passes through
        // ReportCode.safeValueOf. It is then sent with the item id and the user's input text.
        return ContactRequestsApollo.postReportItem(
                dataReportForm.reportHeader.itemID,
                ReportCode.safeValueOf(dataReportForm.reportReason.code.first),
                dataReportForm.reasonDataInputForm.value
        )
    }

    override fun acceptTermsOfUses(id: String): Single<String> = ContactRequestsApollo.postAcceptTermsOfUses(id)

    override fun getTermsOfUses(): Single<List<TermsOfUse>> {
        return ContactRequestsApollo.getTermsOfUses().map { termsFragment ->
            termsFragment.mapNotNull { TermsOfUseFactory.initWithSafe(it) }
        }
    }
}
