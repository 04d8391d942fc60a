package com.galvoto.models.contracts

/**
 * Why publishing a contract asks for confirmation: it conflicts with another contract, or items it
 * covers are still processing.
 */
enum class ConfirmPublishType {
    CONFLICTS,
    PROCESSING
}
