package com.galvoto.profile.account.models

import android.content.Context
import com.galvoto.global.extensions.idToString

/**
 * The header of a sign-in or code step: a title and a description, each a string resource or a
 * text. Callers name them differently; each name sets one of the two.
 */
class DataAuthHeader(
    titleId: Int? = null,
    descriptionId: Int? = null,
    description: Int? = null,
    title: String? = null,
    header: String? = null,
    body: String? = null,
) {
    private val titleRes: Int? = titleId
    private val titleText: String? = title ?: header
    private val descriptionRes: Int? = descriptionId ?: description
    private val descriptionText: String? = body

    fun getTitle(context: Context?): String? = titleText ?: titleRes?.idToString(context)

    fun getDescription(context: Context?): String? = descriptionText ?: descriptionRes?.idToString(context)
}
