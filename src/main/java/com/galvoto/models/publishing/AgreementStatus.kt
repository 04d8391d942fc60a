package com.galvoto.models.publishing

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
}
