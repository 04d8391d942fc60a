/*
 * One detail row: a title, a changeable value, a drawable icon resource and an id.
 */
package com.galvoto.mobile.common.models

import androidx.annotation.DrawableRes

class MediaDetailsInformation(
    val title: String,
    var value: String,
    @DrawableRes val icon: Int,
    val id: String
)
