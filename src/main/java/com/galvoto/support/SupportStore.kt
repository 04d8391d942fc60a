package com.galvoto.support

import com.galvoto.models.auth.TermsOfUse
import com.galvoto.support.contact.ContactRequests
import com.galvoto.support.contact.models.DataContactUsForm
import com.galvoto.support.report.models.DataReportForm
import com.galvoto.support.report.models.ReportReason
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Terms of use, item reports and the contact form, through the request store the app hands SupportWrapper.
 */
class SupportStore {

    private val request: SupportStoreRequest
        get() = SupportWrapper.supportStoreRequest

    /** The terms the signed-in user has not accepted yet. */
    val termsOfUses: Single<List<TermsOfUse>>
        get() = request.getTermsOfUses().subscribeOn(Schedulers.io())

    fun acceptTermsOfUses(id: String): Single<String> = request.acceptTermsOfUses(id).subscribeOn(Schedulers.io())

    fun fetchReportReasons(): Single<List<ReportReason>> = request.fetchReportReasons().subscribeOn(Schedulers.io())

    fun reportItem(dataReportForm: DataReportForm): Single<String> =
        request.reportItem(dataReportForm).subscribeOn(Schedulers.io())

    /** Sends the contact form; the result is the answer's status code. */
    fun sendContactUsForm(dataContactUsForm: DataContactUsForm): Single<Int> =
        ContactRequests.sendContact(dataContactUsForm.getContact())
}
