package com.galvoto.licenses.params

import com.galvoto.api.SearchSuperParams
import com.galvoto.licenses.models.ContractType

/**
 * Paging and filters of the contract lists and of a contract's attached contents. Build through
 * ContractStoreParams.build { type = ...; contractId = ... }.
 */
class ContractStoreParams private constructor(init: ContractStoreParams.() -> Unit) : SearchSuperParams() {

    var type: ContractType = ContractType.TRACK
    var filters: Map<String, String> = emptyMap()
    var contractId: String = ""
    var eligible: Boolean? = null

    init {
        init()
    }

    companion object {
        fun build(init: ContractStoreParams.() -> Unit) = ContractStoreParams(init)
    }
}
