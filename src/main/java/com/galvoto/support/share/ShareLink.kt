package com.galvoto.support.share

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * One link of the share screen: its label and the URL that is copied or shared.
 */
@Parcelize
class ShareLink(@StringRes val label: Int, val link: String) : Parcelable
