package com.galvoto.licenses.create.interfaces

import com.galvoto.licenses.create.models.ContractBasicInfoForm
import com.galvoto.licenses.create.models.ContractContentsForm
import com.galvoto.licenses.create.models.ContractDetailsForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.ContractVersion

/**
 * A contract being created or edited, whatever its category: its identity and the forms of the
 * wizard's steps.
 */
interface ContractFormInterface {
    val contractId: String
    var category: Category?
    var type: ContractType?
    var version: ContractVersion?
    var isPublished: Boolean?
    val detailsForm: ContractDetailsForm?
    val informationForm: ContractBasicInfoForm?
    val contentsForm: ContractContentsForm?

    fun setContentsForm(form: ContractContentsForm)
}
