package com.galvoto.models.veriff

/**
 * Where the user's identity check stands.
 */
enum class VeriffStatusType {
    DRAFT,
    SUBMITTED,
    PENDING,
    APPROVED,
    DECLINED;

    companion object {
        /**
         * Null for a status the app does not know.
         */
        fun initWith(value: String?): VeriffStatusType? = values().firstOrNull { it.name == value }
    }
}
