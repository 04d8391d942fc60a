package com.galvoto.models.done

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What a "done" screen says after a finished flow: a title and a description.
 */
@Parcelize
data class DoneFragmentData(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) : Parcelable
