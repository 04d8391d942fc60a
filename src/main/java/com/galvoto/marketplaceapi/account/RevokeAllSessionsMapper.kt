/*
 * Returns the id from the revoke-all-sessions result, or an empty string when no result or id
 * comes back.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostRevokeAllSessionsMutation

object RevokeAllSessionsMapper : (PostRevokeAllSessionsMutation.Data) -> String {
    override fun invoke(it: PostRevokeAllSessionsMutation.Data): String {
        return it.revokeAllSessions?.id ?: ""
    }
}
