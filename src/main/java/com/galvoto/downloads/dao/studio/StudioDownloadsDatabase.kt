/*
 * Opens downloads.db as a Room database holding DownloadItem rows in download_items, which its dao
 * reads in full or deletes. getInstance creates the database once per process from the application
 * context and hands back the same object after that.
 */
package com.galvoto.downloads.dao.studio

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galvoto.downloads.dao.Converters
import com.galvoto.models.downloads.studio.DownloadItem

/**
 * The downloads database of the older studio app, read once so its rows move into the downloads
 * database, then emptied.
 */
@Database(entities = [DownloadItem::class], version = 1, exportSchema = false)
@TypeConverters(value = [Converters::class])
abstract class StudioDownloadsDatabase : RoomDatabase() {

    @Dao
    interface StudioDownloadsDao {
        @Query("SELECT * FROM download_items")
        fun getDownloads(): List<DownloadItem>

        @Query("DELETE FROM download_items")
        fun deleteAll()
    }

    abstract fun downloadsDao(): StudioDownloadsDao

    companion object {
        private const val DB_NAME = "downloads.db"
        private var instance: StudioDownloadsDatabase? = null

        fun getInstance(context: Context): StudioDownloadsDatabase? {
            // The class lock means concurrent first calls create a single database, not one each.
            synchronized(StudioDownloadsDatabase::class) {
                if (instance == null) {
                    // Uses the application context so no activity is retained. A file at a schema
                    // version with no migration is wiped and rebuilt instead of failing to open.
                    instance = Room.databaseBuilder(context.applicationContext, StudioDownloadsDatabase::class.java, DB_NAME)
                        .fallbackToDestructiveMigration().build()
                }
            }
            return instance
        }
    }
}
