/*
 * Holds the content of an alert: the title and message, each as a resource or as text, button
 * label resources that default to cancel and confirm, optional click listeners and a cancelable
 * flag.
 */
package com.galvoto.views.models

import android.content.DialogInterface
import com.galvoto.views.R

class MaterialAlertData(
        val titleRes: Int? = null,
        val title: String? = null,
        val messageRes: Int? = null,
        val message: String? = null,
        var negativeLabel: Int = R.string.lb_cancel,
        var positiveLabel: Int = R.string.lb_confirm,
        var negativeAction: DialogInterface.OnClickListener?= null,
        var positiveAction: DialogInterface.OnClickListener?= null,
        var isCancelable: Boolean = true
)
