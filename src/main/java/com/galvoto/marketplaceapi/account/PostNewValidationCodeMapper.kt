/*
 * Maps the new-validation-code mutation result to the Boolean held in its newValidationCode field,
 * returned unchanged.
 */
package com.galvoto.marketplaceapi.account

import com.galvoto.PostNewValidationCodeMutation

object PostNewValidationCodeMapper : (PostNewValidationCodeMutation.Data) -> Boolean {
    override fun invoke(it: PostNewValidationCodeMutation.Data): Boolean {
        return it.newValidationCode
    }
}
