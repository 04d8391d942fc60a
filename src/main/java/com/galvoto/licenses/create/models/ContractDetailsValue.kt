package com.galvoto.licenses.create.models

/**
 * One usage limit of a contract: a number allowed, or unlimited.
 */
data class ContractDetailsValue(
    val numberAllowed: Long? = null,
    val unlimited: Boolean? = numberAllowed == null,
)
