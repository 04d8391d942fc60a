/*
 * Returns the updated identifier from the mutation result, or an empty string when
 * updateIdentifier is null.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostUpdateIdentifierMutation

object PostUpdateIdentifierMapper : (PostUpdateIdentifierMutation.Data) -> String {
    override fun invoke(it: PostUpdateIdentifierMutation.Data): String {
        return it.updateIdentifier ?: ""
    }
}
