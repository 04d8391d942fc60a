/*
 * Converts a search hit into a musician Member when it is a ProfileAPI, otherwise returns null.
 */
package com.galvoto.search

import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.models.musician.Member

internal object MusicianMemberMapper : (Any) -> Member? {
    override fun invoke(it: Any): Member? {
        return if (it is ProfileAPI) Member.initWithSafe(it) else null
    }
}
