/*
 * Room database holding the Download entity, kept as a lazily built process-wide singleton, with
 * helpers that delete, clear, export or import its file. getInstance must run first, because the
 * other helpers act on the cached instance and do nothing while it is null. Export flushes the
 * write-ahead log before copying the file, and import closes the database before overwriting it.
 */
package com.galvoto.downloads.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galvoto.global.extensions.copyFile
import com.galvoto.models.downloads.Download
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

@Database(entities = [Download::class], version = 1, exportSchema = false)
@TypeConverters(value= [Converters::class])
abstract class DownloadsDatabase: RoomDatabase() {

    companion object {
        /**
         * Volatile makes a write by one thread visible to the unlocked check in getInstance on
         * other threads.
         */
        @Volatile
        private var instance: DownloadsDatabase? = null
        private const val DB_NAME = "galvotoDownloads.db"
        const val TAG = "GALVOTO_DOWNLOADS_DB"

        /**
         * Double-checked locking: the outer check skips the lock once built, and the inner one
         * stops two threads that both passed it from building twice. The application context keeps
         * an activity from being held. On a version change, destructive migration drops the tables
         * and their data.
         */
        fun getInstance(context: Context): DownloadsDatabase? {
            if (instance == null) {
                synchronized(DownloadsDatabase::class) {
                    if (instance == null) instance = Room.databaseBuilder(
                            context.applicationContext,
                            DownloadsDatabase::class.java,
                            DB_NAME
                    ).fallbackToDestructiveMigration().build()
                }
            }
            return instance
        }

        fun destroyInstance() {
            // Only an open instance is closed, and clearing the field lets the next getInstance
            // build a fresh one.
            if (instance?.isOpen == true) instance?.close()
            instance = null
        }

        fun deleteDatabase(context: Context?) {
            // A null context deletes nothing.
            context?.deleteDatabase(DB_NAME)
        }

        fun deleteAllData() {
            // Room rejects clearAllTables on the main thread, so this must be called from a
            // background thread.
            instance?.clearAllTables()
        }

        fun exportDatabase(context: Context?, folderExportPath: File) {
            instance?.let {
                val exportDbFileName = File(folderExportPath, DB_NAME)
                // A FULL checkpoint moves write-ahead log pages into the main file, so copying
                // that one file captures recent commits. The cursor is closed at once.
                it.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()

                val currentDB = getCurrentDatabasePath(context)
                if (currentDB != null) {
                    if (!exportDbFileName.exists()) {
                        exportDbFileName.createNewFile()
                    }
                    FileInputStream(currentDB).copyFile(exportDbFileName)
                }
            }
        }

        fun importDatabase(context: Context?, newDatabasePath: File) {
            // Close the current database before overwriting its file
            instance?.apply{
                close()
                val currentDB = getCurrentDatabasePath(context)
                // If the new file is missing, nothing is copied and the database stays closed over
                // its old file.
                if (currentDB != null && newDatabasePath.exists()) {
                    FileInputStream(newDatabasePath).copyFile(currentDB)
                }
            }
        }

        fun importDatabase(context: Context?, newDatabaseStream: InputStream) {
            // Close the current database before overwriting its file
            instance?.apply{
                close()
                val currentDB = getCurrentDatabasePath(context)
                if (currentDB != null) {
                    newDatabaseStream.copyFile(currentDB)
                }
            }
        }

        /**
         * Resolves the app's database directory for DB_NAME, and gives null only when the context
         * is null.
         */
        private fun getCurrentDatabasePath(context: Context?): File? = context?.getDatabasePath(DB_NAME)?.let { File(it.absolutePath) }
    }


    abstract fun downloadsDao(): DownloadsDao
}
