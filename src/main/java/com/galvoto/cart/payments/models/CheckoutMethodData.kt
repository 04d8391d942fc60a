/*
 * Describes one checkout method choice with its image, texts, type and enabled flag; isChecked
 * starts false and can be changed later.
 */
package com.galvoto.cart.payments.models

import com.galvoto.models.forms.LabelData

class CheckoutMethodData(
    val imageRes: Int,
    val title: LabelData,
    val subtitle: LabelData,
    val type: MethodDataType,
    val isEnable: Boolean = true
) {
    var isChecked = false
}
