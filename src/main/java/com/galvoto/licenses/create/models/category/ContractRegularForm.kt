/*
 * Holds a regular contract's identity and its three step forms in mutable properties, and exposes
 * those forms through ContractFormInterface. The interface getters read the properties on each
 * call, so assigning a new form, directly or through setContentsForm, changes what the interface
 * returns.
 */
package com.galvoto.licenses.create.models.category

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.licenses.create.interfaces.ContractFormInterface
import com.galvoto.licenses.create.models.ContractBasicInfoForm
import com.galvoto.licenses.create.models.ContractContentsForm
import com.galvoto.licenses.create.models.ContractDetailsForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.ContractVersion

/**
 * Form model for a regular (non-exclusive) contract, as the exclusive one: the version is passed
 * in through the constructor.
 */
class ContractRegularForm(
    override var contractId: String,
    override var category: Category?,
    override var type: ContractType?,
    override var version: ContractVersion?,
    override var isPublished: Boolean?,

    var contractDetailsForm: ContractDetailsForm = ContractDetailsForm(),
    var contractBasicInformationForm: ContractBasicInfoForm = ContractBasicInfoForm(),
    var contractContentsForm: ContractContentsForm = ContractContentsForm()
) : ModelForm, ContractFormInterface {

    /**
     * A getter rather than a stored copy, so reassigning contractDetailsForm shows through
     * detailsForm at once.
     */
    override val detailsForm: ContractDetailsForm get() = contractDetailsForm

    override val informationForm: ContractBasicInfoForm get() = contractBasicInformationForm

    /**
     * Nullable only to match the interface; it never returns null here, since contractContentsForm
     * is non-null.
     */
    override val contentsForm: ContractContentsForm? get() = contractContentsForm

    override fun setContentsForm(form: ContractContentsForm) {
        // The whole contents form is replaced, and the next read of contentsForm returns this one.
        contractContentsForm = form
    }
}
