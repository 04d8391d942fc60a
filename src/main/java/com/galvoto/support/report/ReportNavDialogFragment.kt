package com.galvoto.support.report

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.support.report.models.ReportHeader

/**
 * The report flow in a dialog: the reasons list of the item, then the message form.
 */
class ReportNavDialogFragment : NavigationDialogFragment() {

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate: Boolean = false

    companion object {
        private const val TAG = "REPORT_NAV_FRAG"
        private const val NAME = "ReportNavigationPopup"

        fun newInstance(reportHeader: ReportHeader): ReportNavDialogFragment {
            return ReportNavDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("REPORT_HEADER_KEY", reportHeader)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ReportFragment reads the header under the same key.
        initFragment(ReportFragment.newInstance(arguments))
    }
}
