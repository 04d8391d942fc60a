package com.galvoto.licenses.create.interfaces

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.licenses.create.models.ContractBasicInfoForm
import com.galvoto.licenses.create.models.ContractContentsForm
import com.galvoto.licenses.create.models.ContractDetailsForm
import com.galvoto.licenses.create.models.category.ContractForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.ContractVersion
import io.reactivex.rxjava3.subjects.PublishSubject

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

    /**
     * Keeps a form the service returned as the contract being edited.
     */
    fun addContractFormToCache(contractForm: ContractForm)

    /**
     * Tells whether leaving the flow now would lose the contract's changes.
     */
    val looseBack: PublishSubject<Boolean>

    /**
     * Moves the flow on to the step after the current one.
     */
    fun nextButtonClick()
}
