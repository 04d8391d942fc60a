package com.galvoto.search.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved search term (recent searches): one row per name, with the counts of its last search.
 */
@Entity(tableName = "search_slugs")
data class SearchSlug(
    @PrimaryKey
    val searchName: String,
    val resultsCount: Int,
    val searchCount: Int
)
