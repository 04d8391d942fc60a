/*
 * Lists the user session fragments from the revoke-session result, skipping null entries; a null
 * result or session list yields an empty list rather than failing.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostRevokeSessionMutation
import com.galvoto.fragment.UserSessionFragment

object RevokeSessionMapper : (PostRevokeSessionMutation.Data) -> List<UserSessionFragment> {
    override fun invoke(it: PostRevokeSessionMutation.Data): List<UserSessionFragment> {
        return it.revokeSession?.sessions?.mapNotNull { session ->
            session?.userSessionFragment
        } ?: emptyList()
    }
}
