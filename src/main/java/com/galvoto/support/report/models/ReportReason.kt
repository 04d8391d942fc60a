package com.galvoto.support.report.models

import android.os.Parcelable
import com.galvoto.global.interfaces.Identifiable
import kotlinx.parcelize.Parcelize

/**
 * A reason the backend offers for a report: its code (key and label) and its description.
 */
@Parcelize
class ReportReason(val code: Pair<String, String>, val message: String) : Parcelable, Identifiable {
    override val identifier: Int get() = code.first.hashCode()
}
