/*
 * Declares the getters a contract-saving flow uses to pull each form section and the assembled
 * ContractInput from its implementer. Every getter returns a nullable type, so callers must handle
 * a section that is absent.
 */
package com.galvoto.licenses.create.interfaces

import com.galvoto.licenses.create.models.address.ContractAddressForm
import com.galvoto.licenses.create.models.details.ContractDetailsForm
import com.galvoto.licenses.create.models.files.ContractFilesForm
import com.galvoto.licenses.create.models.info.ContractOptionalInfoForm
import com.galvoto.licenses.create.models.price.ContractPriceForm
import com.galvoto.type.ContractInput

interface SaveContractCallbacks {
    fun getAddressForm(): ContractAddressForm?
    fun getDetailsForm(): ContractDetailsForm?
    fun getContractInput(): ContractInput?
    fun getFilesForm(): ContractFilesForm?
    fun getOptionalInfoForm(): ContractOptionalInfoForm?
    fun getPriceForm(): ContractPriceForm?
}
