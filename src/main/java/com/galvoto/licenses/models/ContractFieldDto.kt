package com.galvoto.licenses.models

import com.galvoto.licenses.holders.FieldType

/**
 * One usage field of a contract (copies, streams, stations...) and the value it allows, as a
 * ContractFieldHolder row shows it.
 */
data class ContractFieldDto(
    val type: FieldType,
    val value: String?
)
