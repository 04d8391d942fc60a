package com.galvoto.models.transactions

/**
 * The kind of product a transaction item sold, by its wire name.
 */
enum class TransactionType(val value: String) {
    ALBUM("ALBUM"),
    MERCHANDISE("MERCHANDISE"),
    NEGOTIATION_DEAL("NEGOTIATION_DEAL"),
    SERVICE("SERVICE"),
    SERVICE_INVOICE("SERVICE_INVOICE"),
    SOUND_KIT("SOUND_KIT"),
    TRACK("TRACK");

    companion object {
        /** null for null or an unknown name. */
        fun initWith(value: String?): TransactionType? = values().firstOrNull { it.value == value }
    }
}
