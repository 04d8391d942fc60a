package com.galvoto.search.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A search term shown as a suggestion or a recent search, with the counts it was found with
 * (-1 when unknown).
 */
@Parcelize
data class SearchResult(
    val searchName: String,
    val resultsCount: Int,
    val searchCount: Int
) : Parcelable
