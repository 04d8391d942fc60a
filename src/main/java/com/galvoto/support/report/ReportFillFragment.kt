/*
 * Form screen for sending a report about one chosen reason. onCreate combines the ReportHeader and
 * ReportReason from the arguments into a DataReportForm. initForm turns that form into two header
 * rows, a reason input and a confirm button. The button calls sendReport, which submits the form
 * through SupportStore and reacts on the main thread.
 */
package com.galvoto.support.report

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.support.R
import com.galvoto.support.SupportStore
import com.galvoto.support.SupportWrapper
import com.galvoto.support.report.holders.ReportHeaderHolder
import com.galvoto.support.report.holders.ReportInfoHeaderHolder
import com.galvoto.support.report.models.DataReportForm
import com.galvoto.support.report.models.ReportHeader
import com.galvoto.support.report.models.ReportReason
import com.galvoto.views.components.LoadingButtonView
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ReportFillFragment : FormFragment(){

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate = false

    override val formType = FormType.FILL

    private val supportStore = SupportStore()

    /**
     * Stays null when either parcelable is missing; initForm then adds no fields, and sendReport
     * does nothing.
     */
    private var dataReportForm: DataReportForm? = null

    companion object {
        private const val TAG = "REPORT_FILL_FRAGMENT"
        private const val NAME = "ReportFillScreen"

        private const val KEY_REPORT_HEADER = "REPORT_HEADER_KEY"
        private const val KEY_REPORT_REASON = "REPORT_REASON_KEY"

        fun newInstance(reportHeader: ReportHeader, reportReason: ReportReason): ReportFillFragment {
            return ReportFillFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_REPORT_HEADER, reportHeader)
                    putParcelable(KEY_REPORT_REASON, reportReason)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val reportHeader = arguments?.getParcelable<ReportHeader>(KEY_REPORT_HEADER)
        val reportReason = arguments?.getParcelable<ReportReason>(KEY_REPORT_REASON)

        // Both values are required; a header without a reason, or a reason without a header,
        // yields no form.
        if (reportHeader != null && reportReason != null)
            dataReportForm =
                DataReportForm(
                    reportHeader,
                    reportReason
                )

        // Runs after dataReportForm is set, so the form data already exists when the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to R.string.empty when there is no form or the header has no title resource.
        val titleId = dataReportForm?.reportHeader?.titleTypeRes ?: R.string.empty
        navigationCallbacks?.setToolbarTitle(titleId.idToString(context))

        fragmentRecyclerView?.apply {
            // Only CoordinatorLayout params are stretched to match the parent; any other params
            // type is reassigned unchanged.
            layoutParams = (layoutParams as? CoordinatorLayout.LayoutParams)?.updateHeightToMatchParent() ?: layoutParams
            // Lets list content draw into the padding area instead of being clipped at it.
            clipToPadding = false
        }
    }

    override fun initForm(){
        // Keys 0 and 1 are plain integers, while the other two keys are string resource ids in the
        // same fieldsMap.
        dataReportForm?.let { dataReportForm ->
            fieldsMap[0] = FormField.StaticField<IFlexible<*>>(
                ReportHeaderHolder(dataReportForm.reportHeader)
            )

            fieldsMap[1] = FormField.StaticField<IFlexible<*>>(
                ReportInfoHeaderHolder(dataReportForm.reportReason)
            )

            fieldsMap[R.string.lb_reason_for_reporting] = SupportWrapper.inputFormField(dataReportForm.reasonDataInputForm)

            // The confirm callback passes the button view, possibly null, into sendReport so the
            // loading state can be ended later.
            fieldsMap[R.string.lb_report] = FormField.ConfirmField(
                dataReportForm.buttonForm,
                { sendReport(it) }
            )
        }
    }

    private fun sendReport(loadingButton: LoadingButtonView?){
        // Without a form nothing is sent, and the button's loading state is not reset here.
        dataReportForm?.let { dataReportForm ->
            val reportFormDisposable = supportStore.reportItem(dataReportForm).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Logs the success value emitted by reportItem under the label "code".
                    Log.d(TAG, "code: $it")

                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getSuccessMessageBuilder().setTitle(R.string.lb_message_sent_successfully)
                    )

                    // The screen is dismissed only on success; after an error the form stays open
                    // with its input.
                    navigationCallbacks?.dismissNavFragment()
                    // Loading ends in both the success and the error branch.
                    loadingButton?.hideLoading()
                }, {
                    Log.d(TAG, "error: ${it.message}")
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                    )

                    loadingButton?.hideLoading()
                })
            // The subscription is tracked only if onCreateCompositeDisposable is non-null;
            // otherwise it is left untracked.
            onCreateCompositeDisposable?.add(reportFormDisposable)
        }
    }
}
