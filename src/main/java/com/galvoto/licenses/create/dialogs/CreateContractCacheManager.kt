package com.galvoto.licenses.create.dialogs

import com.galvoto.licenses.create.models.category.ContractForm

/**
 * Keeps the last saved form of each contract being created, by contract id, for as long as the
 * app runs.
 */
object CreateContractCacheManager {

    private val contractForms: MutableMap<String, ContractForm> = mutableMapOf()

    /**
     * A later form of the same contract replaces the earlier one.
     */
    fun addContractFormToCache(contractForm: ContractForm) {
        contractForms[contractForm.contractFormData.contractId] = contractForm
    }
}
