package com.galvoto.search.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galvoto.search.models.SearchResult

@Dao
interface SearchResultsDao {
    /** The row id, or -1 when a search of that name is already stored. */
    @Insert(entity = SearchSlug::class, onConflict = OnConflictStrategy.IGNORE)
    fun insert(searchResult: SearchResult): Long

    @Update(entity = SearchSlug::class)
    fun update(searchResult: SearchResult): Int

    /** Oldest first, the order in which SearchManager appends new ones. */
    @Query("SELECT searchName, resultsCount, searchCount FROM search_slugs ORDER BY rowid")
    fun getLocalSearchResults(): List<SearchResult>

    @Query("DELETE FROM search_slugs")
    fun deleteAll()
}
