package com.galvoto.licenses.create.models

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.radioselectors.DataRadioGroupForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.models.forms.LabelData

/**
 * First step of the contract wizard: the category of the new contract. There is one option per
 * category the contract type offers, described for that type (album or track); none is chosen at
 * first, so the step misses its one required field until the member picks one.
 */
class ContractTypeForm : ModelForm {

    var contractCategoryDataRadioGroupForm = DataRadioGroupForm<Category>(isRequired = true)
        private set

    fun initContractTypeForm(categories: List<Category>, type: ContractType?) {
        contractCategoryDataRadioGroupForm = DataRadioGroupForm(
            options = categories.map { category ->
                DataRadioOptionForm(
                    id = category.categoryRes,
                    relatedData = category,
                    titleRes = category.categoryRes,
                    subtitleData = LabelData(
                        if (type == ContractType.ALBUM) category.albumCategoryContractDescriptionRes
                        else category.trackCategoryContractDescriptionRes
                    ),
                )
            },
            isRequired = true,
        )
    }

    override fun missingRequiredFields(): Int = contractCategoryDataRadioGroupForm.missingRequiredFields()
}
