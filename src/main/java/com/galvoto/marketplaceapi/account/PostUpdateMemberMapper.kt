/*
 * Pulls the full user fragment out of an update-member mutation result; when updateMember yields
 * no fragment, a ParsingException carrying the whole result's text is thrown instead.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostUpdateMemberMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.global.exceptions.ParsingException

object PostUpdateMemberMapper : (PostUpdateMemberMutation.Data) -> FullUserFragment {
    override fun invoke(it: PostUpdateMemberMutation.Data): FullUserFragment
        = it.updateMember?.let {
            it.fullUserFragment
    } ?: throw ParsingException.decodingException(it.toString(), "fullUserFragment is null")
}
