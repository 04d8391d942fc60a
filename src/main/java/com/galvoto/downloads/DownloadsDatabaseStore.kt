package com.galvoto.downloads

import android.content.Context

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.downloads.dao.DownloadsDatabase
import com.galvoto.downloads.dao.studio.StudioDownloadsDatabase
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.isJobServiceOn
import com.galvoto.global.extensions.logD
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.downloads.marketplace.DownloadProduct
import com.galvoto.models.downloads.studio.DownloadItem

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Wraps the main, studio and marketplace download databases in Singles that run on the IO
 * scheduler. A null context makes every operation fail with ERROR_DATABASE_CLOSED, which is also
 * logged as a non-fatal.
 */
class DownloadsDatabaseStore(private val context: Context?) {
    companion object {
        private const val TAG = "DOWNLOAD_DB_STORE"
    }

    fun syncStudioDatabase(): Disposable {
        return loadStudioDownloads()
            .map { items -> items.map { it.toDownload() } }
            .flatMap { downloads -> insert(*downloads.toTypedArray()) }
            .flatMap { list ->
                //If results contain a false value then we have an issue
                if (list.contains(false)) {
                    // Throwing inside flatMap ends the chain in the error callback, which skips
                    // the delete below and keeps the studio rows.
                    throw AppExceptions(
                        -2016,
                        "DownloadsDatabaseStore::syncStudioDatabase",
                        null,
                        "Error Inserting Downloads"
                    )
                } else {
                    // Studio rows are cleared only after every copy reached the main database, so
                    // a failed insert leaves the source intact for the next sync. An empty studio
                    // table inserts nothing, yields an empty list and still reaches this delete.
                    deleteStudioDownloads()
                }
            }
            .subscribe({
                // Here it is the Boolean returned by the studio delete.
                logD(TAG, "Studio Database Synced: $it")
            }, {
                logD(TAG, "Studio Database Sync Error: ${it.message}")
            })
    }

    fun syncMarketplaceDatabase(): Disposable {
        return loadMarketplaceDownloads()
            .map { products -> products.map { it.toDownload() } }
            .flatMap { downloads -> insert(*downloads.toTypedArray()) }
            .flatMap { list ->
                //If results contain a false value then we have an issue
                if (list.contains(false)) {
                    // The throw routes to the error callback and leaves the marketplace rows
                    // untouched for a later retry.
                    throw AppExceptions(
                        -2016,
                        "DownloadsDatabaseStore::syncMarketplaceDatabase",
                        null,
                        "Error Inserting Downloads"
                    )
                } else {
                    // Marketplace rows are cleared only once every copy was inserted into the main
                    // database. Moving this before the insert would lose any download whose insert
                    // failed.
                    deleteMarketplaceDownloads()
                }
            }
            .subscribe({
                logD(TAG, "Marketplace Database Synced: $it")
            }, {
                logD(TAG, "Marketplace Database Sync Error: ${it.message}")
            })
    }

    /**
     * Manages downloads when the service is not running.
     */
    fun syncDownloads(): Disposable {
        return getDownloads(true)
            .subscribe({

                //Ensuring that the context isn't null and there are no jobs scheduled
                if (context != null && !context.isJobServiceOn(DownloadsWrapper.downloadManagerJobId)) {
                    logD(
                        TAG,
                        "No Jobs Scheduled, Delete any Failed, Queue or Progress State Download"
                    )
                    //Looping through downloadable files
                    for (download in it) {
                        //Looping through the file links for each downloadable
                        for (link in download.links) {
                            logD(TAG, "Download Link State: ${link.state.name}")
                            //There should be no download in a queued/failed state if service is not running

                            when (link.state) {
                                // UNKNOWN is listed as well, so a link already reset by an earlier
                                // pass has its leftover file removed again. Any state outside this
                                // list keeps its file.
                                DownloadLink.ItemState.DOWNLOADING,
                                DownloadLink.ItemState.FAILED,
                                DownloadLink.ItemState.QUEUED,
                                DownloadLink.ItemState.CANCELLED,
                                DownloadLink.ItemState.UNKNOWN -> {
                                    // Deletes any partial file left by the interrupted download
                                    // before the state is cleared.
                                    if (link.file != null)
                                        link.file?.delete()
                                    link.state = DownloadLink.ItemState.UNKNOWN
                                }

                                else -> {
                                    logD(TAG, "No Action Needed")
                                }
                            }
                        }
                        //Update the database with the changed states.
                        update(download).blockingGet()
                    }

                } else {
                    logD(TAG, "Jobs Scheduled, Ignore Sync")

                }
            }, {
                logD(TAG, "Sync Downloads Error: ${it.message}")
            })
    }

    /**
     * isAsc is passed straight to the DAO to choose the sort direction.
     */
    fun getDownloads(isAsc: Boolean) = Single.create<List<Download>> { emitter ->
        val db = if (context != null) DownloadsDatabase.getInstance(context) else null
        if (db != null) {
            //Get the results from the database
            val results = db.downloadsDao().getDownloads(isAsc)
            //Return the results if the emitter isn't disposed
            if (!emitter.isDisposed) emitter.onSuccess(results)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::getDownloads",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            // A Single.create emitter sends an error raised after disposal to the global RxJava
            // error handler instead of the subscriber. The check avoids that.
            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    /**
     * Reads only the main database. An owner with no downloads should come back as an empty list,
     * not an error.
     */
    fun getDownloadsForOwner(ownerID: Int) = Single.create<List<Download>> { emitter ->
        val db = if (context != null) DownloadsDatabase.getInstance(context) else null
        if (db != null) {
            //Get the results from the database
            val results = db.downloadsDao().getDownloadsForOwner(ownerID)
            //Return the results if the emitter isn't disposed
            if (!emitter.isDisposed) emitter.onSuccess(results)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::getDownloadsForOwner",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    fun getDownloadForUuid(uuid: String) = Single.create<Download> { emitter ->
        val db = if (context != null) DownloadsDatabase.getInstance(context) else null
        if (db != null) {
            val results = db.downloadsDao().getDownloadByID(uuid)

            // A missing uuid is an error with code -2002 rather than an empty success, because a
            // Single cannot complete without a value.
            results?.let {
                if (!emitter
                        .isDisposed
                ) emitter.onSuccess(results)
            } ?: run {
                //Error for when no download matches the uuid
                val exception = AppExceptions(
                    -2002,
                    "DownloadsDatabaseStore::getDownloadForUuid",
                    R.string.txt_something_went_wrong,
                    GalvoToException.ERROR_OBJECT_NULL
                )
                //Logs an exception if the download could not be found
                AnalyticsManager.logNonFatalException(exception)

                if (!emitter.isDisposed)
                    emitter.onError(exception)
            }
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::insertOrUpdate",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    fun insert(download: Download) = Single.create<Boolean> { emitter ->
        val db = if (context != null) DownloadsDatabase.getInstance(context) else null
        if (db != null) {
            // An id of -1 counts as a failed insert, and every other id counts as success.
            val result = db.downloadsDao().insert(download) > -1
            if (!emitter.isDisposed) emitter.onSuccess(result)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::insert",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    fun insert(vararg downloads: Download) = Single.create<List<Boolean>> { emitter ->
        val db = if (context != null) DownloadsDatabase.getInstance(context) else null
        if (db != null) {
            // Every row maps to its own flag, in argument order. An id of -1 counts as a failed
            // insert, so callers check the list for any false.
            val result = db.downloadsDao().insert(*downloads).map { id -> id > -1 }
            if (!emitter.isDisposed) emitter.onSuccess(result)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::insert",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    fun insertOrUpdate(download: Download) = Single.create<Int> { emitter ->
        val db = if (context != null) DownloadsDatabase.getInstance(context) else null
        if (db != null) {
            // The result means different things on each branch: for an existing uuid it is the
            // count of rows updated (normally 1), for a new one it is the inserted row id. For
            // example, 1 could be either, so callers cannot tell the two cases apart from the
            // value.
            val result = db.downloadsDao().getDownloadByID(download.uuid)?.let {
                //Existing Download
                db.downloadsDao().update(download)
            } ?: run {
                //New Download
                db.downloadsDao().insert(download).toInt()
            }
            if (!emitter.isDisposed) emitter.onSuccess(result)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::insertOrUpdate",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    fun update(download: Download) = Single.create<Boolean> { emitter ->
        val db = if (context != null) DownloadsDatabase.getInstance(context) else null
        if (db != null) {
            //If one row was updated, we will return true.
            val result = db.downloadsDao().update(download) == 1
            if (!emitter.isDisposed) emitter.onSuccess(result)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::update",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    fun delete(download: Download) = Single.create<Boolean> { emitter ->
        val db = if (context != null) DownloadsDatabase.getInstance(context) else null
        if (db != null) {
            // Always reports true, whether or not a stored row matched.
            db.downloadsDao().delete(download)
            if (!emitter.isDisposed) emitter.onSuccess(true)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::delete",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    fun deleteAll() = Single.create<Boolean> { emitter ->
        val db = if (context != null) DownloadsDatabase.getInstance(context) else null
        if (db != null) {
            // Always reports true. This clears only the main database, not the studio or
            // marketplace ones.
            db.downloadsDao().deleteAll()
            if (!emitter.isDisposed) emitter.onSuccess(true)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::deleteAll",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())


    /**
     * The studio database is only read here, as the source for syncStudioDatabase.
     */
    private fun loadStudioDownloads() = Single.create<List<DownloadItem>> { emitter ->
        //Get a reference to the database if its not null
        val db = if (context != null) StudioDownloadsDatabase.getInstance(context) else null

        if (db != null) {
            val results = db.downloadsDao().getDownloads()
            if (!emitter.isDisposed) emitter.onSuccess(results)
        } else {

            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::loadStudioDownloads",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    /**
     * Clears the whole studio table. It runs only after a fully successful copy.
     */
    private fun deleteStudioDownloads() = Single.create<Boolean> { emitter ->
        val db = if (context != null) StudioDownloadsDatabase.getInstance(context) else null
        if (db != null) {
            db.downloadsDao().deleteAll()
            if (!emitter.isDisposed) emitter.onSuccess(true)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::deleteStudioDownloads",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())


    private fun loadMarketplaceDownloads() = Single.create<List<DownloadProduct>> { emitter ->
        //Get a reference to the database if its not null
        val db = if (context != null)
            // Written out in full because the imported DownloadsDatabase is the main store, a
            // different class with the same simple name.
            com.galvoto.downloads.dao.marketplace.DownloadsDatabase.getInstance(context)
        else
            null

        if (db != null) {
            val results = db.downloadsDao().getDownloads()
            if (!emitter.isDisposed) emitter.onSuccess(results)
        } else {

            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::loadMarketplaceDownloads",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())

    /**
     * Clears the whole marketplace table. It runs only after a fully successful copy.
     */
    private fun deleteMarketplaceDownloads() = Single.create<Boolean> { emitter ->
        val db = if (context != null)
            com.galvoto.downloads.dao.marketplace.DownloadsDatabase.getInstance(context)
        else
            null
        if (db != null) {
            db.downloadsDao().deleteAll()
            if (!emitter.isDisposed) emitter.onSuccess(true)
        } else {
            //Generic error for when the database is null/closed
            val exception = AppExceptions(
                -2016,
                "DownloadsDatabaseStore::deleteMarketplaceDownloads",
                R.string.txt_something_went_wrong,
                GalvoToException.ERROR_DATABASE_CLOSED
            )
            //Logs an exception if we cannot access the db for some reason
            AnalyticsManager.logNonFatalException(exception)

            if (!emitter.isDisposed)
                emitter.onError(exception)
        }

    }.subscribeOn(Schedulers.io())
}
