/*
 * Returns the response's verifyMfa value, or an empty string when it is null.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostVerifyMFAMutation

object VerifyMfaCodeMapper : (PostVerifyMFAMutation.Data) -> String {
    override fun invoke(data: PostVerifyMFAMutation.Data): String = data.verifyMfa ?: ""
}
