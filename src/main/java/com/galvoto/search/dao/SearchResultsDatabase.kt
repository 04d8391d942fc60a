/*
 * Room database over SearchSlug rows, opened lazily as one shared instance per process; callers
 * reach the data through searchResultsDao.
 */
package com.galvoto.search.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [SearchSlug::class], version = 1, exportSchema = false)
abstract class SearchResultsDatabase : RoomDatabase() {

    companion object {
        const val TAG = "SEARCH_RESULTS_DB"

        private const val DB_NAME = "searchResults.db"
        /**
         * Volatile makes a write by one thread visible to the unlocked null check that other
         * threads run.
         */
        @Volatile
        private var INSTANCE :SearchResultsDatabase? = null

        fun getInstance(context: Context): SearchResultsDatabase? {
            if (INSTANCE == null) {
                synchronized(SearchResultsDatabase::class) {
                    // Checked again under the lock so that two threads which both saw null build
                    // only one database.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        SearchResultsDatabase::class.java,
                        DB_NAME
                    ).build()
                }
            }

            return INSTANCE
        }

        fun destroyInstance() {
            INSTANCE = null
        }
    }


    abstract fun searchResultsDao() : SearchResultsDao

}
