package com.galvoto.licenses.create.interfaces

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.licenses.create.models.ContractBasicInfoForm
import com.galvoto.licenses.create.models.ContractContentsForm
import com.galvoto.licenses.create.models.ContractDetailsForm
import com.galvoto.licenses.create.models.category.ContractForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.ContractVersion

/**
 * This interface exposes the three sub-forms and shared contract state through one object.
 */
interface CreateContractCallbacks: ModelForm {

    val basicForm: ContractBasicInfoForm?

    val contentsForm: ContractContentsForm?

    val detailsForm: ContractDetailsForm?

    val itemID: String?

    val contractForm: ContractForm?

    fun setContractCategory(category: Category)

    var category: Category?

    var type: ContractType?

    var version: ContractVersion?

    fun setContractForm(contractForm: ContractForm)

    /**
     * This is nullable, so callers must handle a null value separately from true and false.
     */
    var areContentsProperlyFlagged: Boolean?

    var ineligibleAttachmentsCount: Int?
}
