package com.galvoto.support

import com.galvoto.models.auth.TermsOfUse
import com.galvoto.support.report.models.DataReportForm
import com.galvoto.support.report.models.ReportReason
import io.reactivex.rxjava3.core.Single

/**
 * The backend calls of the support module, implemented by the app (mobile/creation/support).
 */
interface SupportStoreRequest {
    fun fetchReportReasons(): Single<List<ReportReason>>
    fun reportItem(dataReportForm: DataReportForm): Single<String>
    fun acceptTermsOfUses(id: String): Single<String>
    fun getTermsOfUses(): Single<List<TermsOfUse>>
}
