package com.galvoto.mobile.voloco.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The item handed to Voloco: its id, and whether it was reached through an ad.
 */
@Parcelize
data class SimpleVolocoItemData(
    val id: String = "",
    val isAD: Boolean = false
) : Parcelable
