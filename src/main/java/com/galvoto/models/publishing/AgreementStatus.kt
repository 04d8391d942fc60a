package com.galvoto.models.publishing

import com.galvoto.type.PublishingStatus

enum class AgreementStatus {
    UNKNOWN, DRAFT, ERROR, UNDER_REVIEW, ID_UNDER_REVIEW,
    COMPLETED, INCOMPLETE;

    /**
     * True only for ERROR, UNDER_REVIEW and ID_UNDER_REVIEW; any status added later also returns
     * true.
     */
    fun showInformationHolder(): Boolean =
        when (this) {
            INCOMPLETE, UNKNOWN, DRAFT, COMPLETED -> false
            else -> true
        }

    companion object {
        /**
         * The status of the same name; UNKNOWN for a missing one or one the app does not know.
         */
        fun initWith(status: PublishingStatus?): AgreementStatus = values().firstOrNull { it.name == status?.rawValue } ?: UNKNOWN
    }
}
