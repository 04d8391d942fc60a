/*
 * Builds a TermsOfUse from a nullable TermsOfUseFragment. It requires the fragment, its id and an
 * acceptance type, and otherwise throws ParsingException with code -2000 and the path of the
 * missing field. initWithSafe runs the same mapping through AnalyticsManager.runSafelyAndLog.
 */
package com.galvoto.mobile.creation.support.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.TermsOfUseFragment
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.R
import com.galvoto.models.auth.TermsOfUse
import com.galvoto.models.auth.TermsType

class TermsOfUseFactory {
    companion object {

        fun initWithSafe(
            termsOfUseFragment: TermsOfUseFragment?
        ) = AnalyticsManager.runSafelyAndLog {
            initWith(termsOfUseFragment)
        }

        /**
         * Mapping function
         */
        fun initWith(
            termsOfUseFragment: TermsOfUseFragment?
        ): TermsOfUse {

            if (termsOfUseFragment == null) throw ParsingException(
                -2000, R.string.txt_decoding_error, "termsOfUseFragment",
                GalvoToException.ERROR_OBJECT_NULL
            )
            val termsOfUseId = termsOfUseFragment.id ?: throw ParsingException(
                -2000, R.string.txt_decoding_error, "termsOfUseFragment.id",
                GalvoToException.ERROR_OBJECT_NULL
            )
            // The plain let runs even when rawValue is null, so TermsType.initWith receives null;
            // a null result from it throws.
            val acceptanceType = termsOfUseFragment.acceptanceType?.rawValue
                .let { TermsType.initWith(it) } ?: throw ParsingException(
                -2000, R.string.txt_decoding_error, "termsOfUseFragment.type",
                GalvoToException.ERROR_OBJECT_NULL
            )

            // text goes in without a null check, unlike id and acceptance type.
            return TermsOfUse(
                termsOfUseId,
                termsOfUseFragment.text,
                acceptanceType
            )
        }
    }
}
