package com.galvoto.licenses.create.models

import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType

/**
 * What the contract summary shows of the basic information step; a null entry hides its row.
 */
class ContractBasicInformationData(
    val title: String? = null,
    categoryItem: Category? = null,
    typeItem: ContractType? = null,
    val defaultPrice: Double? = null,
    val minOfferPrice: Double? = null,
    val description: String? = null,
    val featureList: String? = null,
    filesToDeliver: Int? = null,
    downloaderWillReceive: String? = null,
) {
    val type: Category? = categoryItem
    val mediaType: ContractType? = typeItem
    val filesToDeliverResId: Int? = filesToDeliver
    val downloaderRequiredTo: String? = downloaderWillReceive
}
