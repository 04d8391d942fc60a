/*
 * Gives each publish confirmation type the string resource for its description text.
 */
package com.galvoto.models.extensions

import com.galvoto.models.R
import com.galvoto.models.contracts.ConfirmPublishType

val ConfirmPublishType.description: Int
    get() = when (this) {
        ConfirmPublishType.CONFLICTS -> R.string.txt_confirm_publish_contract_conflicts
        ConfirmPublishType.PROCESSING -> R.string.txt_confirm_publish_contract_processing
    }
