package com.galvoto.models.distribution

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A genre the distribution service accepts (id as it expects it, name to show), with its
 * sub-genres.
 */
@Parcelize
data class DistributionGenre(
    val id: String? = null,
    val name: String? = null,
    val subGenres: List<DistributionGenre>? = null
) : Parcelable
