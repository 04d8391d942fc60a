/*
 * Opens marketplaceDownloads.db as a Room database with one table of DownloadProduct rows, which
 * its dao reads in full or empties. getInstance builds the database once per process on the
 * application context and returns the same object after that.
 */
package com.galvoto.downloads.dao.marketplace

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galvoto.downloads.dao.Converters
import com.galvoto.models.downloads.marketplace.DownloadProduct

/**
 * The downloads database of the older marketplace app, read once so its rows move into the downloads
 * database, then emptied.
 */
@Database(entities = [DownloadProduct::class], version = 1, exportSchema = false)
@TypeConverters(value = [Converters::class])
abstract class DownloadsDatabase : RoomDatabase() {

    @Dao
    interface MarketplaceDownloadsDao {
        @Query("SELECT * FROM download_products")
        fun getDownloads(): List<DownloadProduct>

        @Query("DELETE FROM download_products")
        fun deleteAll()
    }

    abstract fun downloadsDao(): MarketplaceDownloadsDao

    companion object {
        private const val DB_NAME = "marketplaceDownloads.db"
        private var instance: DownloadsDatabase? = null

        fun getInstance(context: Context): DownloadsDatabase? {
            // Locking on the class keeps two threads that call first from each building a
            // database.
            synchronized(DownloadsDatabase::class) {
                if (instance == null) {
                    // The application context keeps the database from holding an activity. With
                    // destructive fallback, a file whose schema version has no migration is
                    // dropped and recreated, losing its rows.
                    instance = Room.databaseBuilder(context.applicationContext, DownloadsDatabase::class.java, DB_NAME)
                        .fallbackToDestructiveMigration().build()
                }
            }
            return instance
        }
    }
}
