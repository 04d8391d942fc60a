/*
 * Converts a nullable ReportReasonFragment into a ReportReason made of a key/value pair and a
 * message. Every missing piece throws ParsingException with code -2000, the decoding error string
 * and the fragment's text, so parsing stops at the first gap.
 */
package com.galvoto.mobile.creation.support.factories

import com.galvoto.fragment.ReportReasonFragment
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.R
import com.galvoto.support.report.models.ReportReason

class ReportReasonFactory {
    companion object {

        @Throws(ParsingException::class)
        fun initWith(
            reportReasonFragment: ReportReasonFragment?
        ): ReportReason {
            // Kotlin's toString() on a null receiver yields the text null, so that text is the
            // context passed here.
            if (reportReasonFragment == null) throw ParsingException(
                -2000, R.string.txt_decoding_error, reportReasonFragment.toString(),
                GalvoToException.ERROR_OBJECT_NULL
            )

            // A null code and a null stringPairFragment give the same message.
            val stringPairFragment = reportReasonFragment.code?.stringPairFragment ?: throw ParsingException(
                -2000, R.string.txt_decoding_error, reportReasonFragment.toString(), "stringPairFragment is null"
            )
            val key = stringPairFragment.key ?: throw ParsingException(
                -2000, R.string.txt_decoding_error, reportReasonFragment.toString(), "key is null"
            )
            val value = stringPairFragment.value ?: throw ParsingException(
                -2000, R.string.txt_decoding_error, reportReasonFragment.toString(), "value is null"
            )
            val message = reportReasonFragment.message ?: throw ParsingException(
                -2000, R.string.txt_decoding_error, reportReasonFragment.toString(), "message is null"
            )

            // Key and value travel together as one Pair.
            return ReportReason(
                key to value,
                message
            )
        }
    }
}
