/*
 * List screen that shows a report header followed by report reasons loaded from SupportStore.
 * onCreate reads the header from the arguments, adds its holder to the adapter first, and then
 * starts the fetch for reasons. Each reason becomes a ReportInfoHeaderHolder whose click pushes a
 * ReportFillFragment built from the header and that reason.
 */
package com.galvoto.support.report

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.support.R
import com.galvoto.support.SupportStore
import com.galvoto.support.report.holders.ReportHeaderHolder
import com.galvoto.support.report.holders.ReportInfoHeaderHolder
import com.galvoto.support.report.models.ReportHeader
import com.galvoto.support.report.models.ReportReason
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ReportFragment : StaticListFragment() {

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate = false
    override val mainLayout = Layouts.SIMPLE

    private val supportStore = SupportStore()

    /**
     * Null when the arguments carry no header; there is then no header row, the title falls back
     * to empty, and reason clicks are ignored.
     */
    private var reportHeader: ReportHeader? = null

    companion object {
        private const val TAG = "REPORT_FRAGMENT"
        private const val NAME = "ReportScreen"

        /**
         * The header is read from the bundle only under "REPORT_HEADER_KEY".
         */
        fun newInstance(bundle: Bundle? = null): ReportFragment {
            return ReportFragment().apply {
                arguments = bundle
            }
        }

        fun newInstance(reportHeader: ReportHeader): ReportFragment {
            return newInstance(Bundle().apply {
                // Literal key that must match the one read in onCreate.
                putParcelable("REPORT_HEADER_KEY", reportHeader)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        reportHeader = arguments?.getParcelable("REPORT_HEADER_KEY")
        reportHeader?.let{
            adapter.addItem(ReportHeaderHolder(it))
        }

        // Starts the fetch in onCreate, so it runs once per fragment instance rather than once per
        // view creation.
        addReportReasons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses R.string.empty when the header or its title resource is null.
        val titleId = reportHeader?.titleTypeRes ?: R.string.empty
        navigationCallbacks?.setToolbarTitle(titleId.idToString(context))

        fragmentRecyclerView?.apply {
            // Stretches only CoordinatorLayout params; unlike ReportFillFragment, clipToPadding is
            // left as it is.
            layoutParams = (layoutParams as? CoordinatorLayout.LayoutParams)?.updateHeightToMatchParent() ?: layoutParams
        }
    }

    private fun addReportReasons(){
        val reportItemReasonsDisposable = supportStore.fetchReportReasons().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Maps each fetched reason to a holder wired to onReportReasonClick and passes the
                // adapter and the mapping to handleObsSuccess.
                it.handleObsSuccess(adapter) { reasons -> reasons.map { reason -> ReportInfoHeaderHolder(reason, ::onReportReasonClick) } }
            }, {
                // On failure, the error is logged and shown as an error toast, and the list keeps
                // only the header row.
                Log.e(TAG, "Error", it)

                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                )
            })
        // The fetch subscription is tracked only when onCreateCompositeDisposable is non-null.
        onCreateCompositeDisposable?.add(reportItemReasonsDisposable)
    }

    private fun onReportReasonClick(item: ReportReason){
        // Clicks do nothing without a header, because ReportFillFragment needs both the header and
        // the reason.
        reportHeader?.let{ reportHeader ->
            navigationCallbacks?.pushFragment(ReportFillFragment.newInstance(reportHeader, item))
        }
    }
}
