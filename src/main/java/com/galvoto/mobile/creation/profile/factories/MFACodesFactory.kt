/*
 * Builds MFACodes from an MFA fragment. It requires the fragment, its mfaUrl url and its code
 * list, and each failure throws ParsingException with its own message.
 */
package com.galvoto.mobile.creation.profile.factories

import com.galvoto.fragment.MFAFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.profile.account.models.MFACodes

class MFACodesFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(mfaFragment: MFAFragment?): MFACodes {
            mfaFragment ?: throw ParsingException.decodingException(mfaFragment.toString(), "mfaFragment is Null")
            // A null mfaUrl fails at this url check, so the codes check below only fires when
            // mfaUrl exists but its code list is null.
            val url = mfaFragment.mfaUrl?.url ?: throw ParsingException.decodingException(mfaFragment.toString(), "mfaUrl is Null")
            val codes = mfaFragment.mfaUrl?.code ?: throw ParsingException.decodingException(mfaFragment.toString(), "codes is Null")
            return MFACodes(
                    url,
                    codes.filterNotNull().joinToString(" ")
            )
        }
    }
}
