/*
 * Two management types, each built from a string equal to its name.
 */
package com.galvoto.models.publishing

enum class PublisherManagementType(value: String) {
    ADMINISTRATION("ADMINISTRATION"),
    CO_PUBLISHING("CO_PUBLISHING")
}
