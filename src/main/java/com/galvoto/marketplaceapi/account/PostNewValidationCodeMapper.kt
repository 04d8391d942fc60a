package com.galvoto.marketplaceapi.account

import com.galvoto.PostNewValidationCodeMutation

object PostNewValidationCodeMapper : (PostNewValidationCodeMutation.Data) -> Boolean {
    override fun invoke(it: PostNewValidationCodeMutation.Data): Boolean {
        // A null requestNewPin is reported as false, never as null.
        return it.requestNewPin ?: false
    }
}
