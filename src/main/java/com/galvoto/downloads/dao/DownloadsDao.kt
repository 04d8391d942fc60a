/*
 * Room data access for the downloads table. It offers list queries, lookup by uuid, inserts that
 * overwrite a row with the same key, update, delete, and clearing the whole table.
 */
package com.galvoto.downloads.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galvoto.models.downloads.Download

@Dao
interface DownloadsDao {
    /**
     * Sorts by creation_date ascending when isAsc is true and descending otherwise. The CASE that
     * does not match yields NULL for every row, so it adds no ordering.
     */
    @Query("SELECT * FROM downloads ORDER BY CASE WHEN :isAsc = 1 THEN creation_date END ASC, CASE WHEN :isAsc = 0 THEN creation_date END DESC")
    fun getDownloads(isAsc: Boolean): List<Download>

    @Query("SELECT * FROM downloads WHERE profile_id = :ownerId ORDER BY creation_date DESC")
    fun getDownloadsForOwner(ownerId: Int): List<Download>

    @Query("SELECT * FROM downloads WHERE uuid = :uuid")
    fun getDownloadByID(uuid: String): Download?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(download: Download): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg downloads: Download): List<Long>

    @Update
    fun update(download: Download): Int

    @Delete
    fun delete(download: Download): Int

    @Query("DELETE FROM downloads")
    fun deleteAll()
}
