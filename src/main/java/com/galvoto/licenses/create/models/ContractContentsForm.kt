package com.galvoto.licenses.create.models

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.ContractType

/**
 * The items (tracks, albums or sound kits) attached to a contract.
 */
class ContractContentsForm(val contents: List<ContentItemData> = emptyList()) {

    /** The same "show all" link for every content type. */
    @Suppress("UNUSED_PARAMETER")
    fun getViewMoreLabel(type: ContractType): Int = R.string.lb_show_all

    fun getEmptyListTitleMessage(context: Context?, type: ContractType): String = type.getPlaceholderTitle().idToString(context)

    fun getEmptyListSubtitleMessage(context: Context?, type: ContractType): String = type.getAttachContentContractLabel(context)
}
