package com.galvoto.models.interfaces

/**
 * An item known by two ids: the object id ("PL123") and the numeric one as text ("123").
 */
interface IdInterface {
    val id: String
    val idV2: String
}
