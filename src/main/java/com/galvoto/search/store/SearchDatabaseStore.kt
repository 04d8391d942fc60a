/*
 * Runs the search-results DAO through RxJava Singles for insert, update, read-all and delete-all.
 * Each method opens the database from the context only when the Single is subscribed, and does the
 * work on the io scheduler. When the context is null, the method builds an AppExceptions with code
 * -2016 and the generic error string, logs it as a non-fatal exception and emits it as an error.
 * Every emission first checks whether the subscriber has already disposed.
 */
package com.galvoto.search.store

import android.content.Context
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.search.R
import com.galvoto.search.dao.SearchResultsDatabase
import com.galvoto.search.models.SearchResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A null context is allowed; with it, every method of this store fails through the error branch
 * instead of touching a database.
 */
class SearchDatabaseStore(private val context: Context?) {

    fun insert(searchResult: SearchResult): Single<Boolean> {
        // Single.create defers the DAO call until subscription, and subscribeOn(Schedulers.io())
        // keeps that blocking call off the subscriber's thread.
        return Single.create<Boolean> { emitter ->
            val database = context?.let { SearchResultsDatabase.getInstance(it) }
            if (database != null) {
                // Emits true only when the DAO's insert result equals 1L and false for any other
                // value; SearchManager treats false as a cue to run update instead.
                val inserted = database.searchResultsDao().insert((searchResult)) == 1L
                if (!emitter.isDisposed) {
                    emitter.onSuccess(inserted)
                }
            } else {
                val exception = AppExceptions(-2016, "SearchDatabaseStore::insert", R.string.txt_something_went_wrong, GalvoToException.ERROR_DATABASE_CLOSED)
                // The failure is reported to analytics before the error is emitted, so it is
                // logged even when the subscriber has already disposed.
                AnalyticsManager.logNonFatalException(exception)
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    fun update(searchResult: SearchResult): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val database = context?.let { SearchResultsDatabase.getInstance(it) }
            if (database != null) {
                // The DAO's result is not inspected, so success is emitted whenever the call
                // returns without throwing.
                database.searchResultsDao().update(searchResult)
                if (!emitter.isDisposed) {
                    emitter.onSuccess(true)
                }
            } else {
                val exception = AppExceptions(-2016, "SearchDatabaseStore::update", R.string.txt_something_went_wrong, GalvoToException.ERROR_DATABASE_CLOSED)
                AnalyticsManager.logNonFatalException(exception)
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    fun getLocalSearches(): Single<List<SearchResult>> {
        return Single.create<List<SearchResult>> { emitter ->
            val database = context?.let { SearchResultsDatabase.getInstance(it) }
            if (database != null) {
                // The list from the DAO is emitted as it comes back, with no filtering or sorting
                // here.
                val items = database.searchResultsDao().getLocalSearchResults()
                if (!emitter.isDisposed) {
                    emitter.onSuccess(items)
                }
            } else {
                val exception = AppExceptions(-2016, "SearchDatabaseStore::insert", R.string.txt_something_went_wrong, GalvoToException.ERROR_DATABASE_CLOSED)
                AnalyticsManager.logNonFatalException(exception)
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    fun deleteAll(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val database = context?.let { SearchResultsDatabase.getInstance(it) }
            if (database != null) {
                // As with update, true means only that deleteAll returned without throwing.
                database.searchResultsDao().deleteAll()
                if (!emitter.isDisposed) {
                    emitter.onSuccess(true)
                }
            } else {
                val exception = AppExceptions(-2016, "SearchDatabaseStore::deleteAll", R.string.txt_something_went_wrong, GalvoToException.ERROR_DATABASE_CLOSED)
                AnalyticsManager.logNonFatalException(exception)
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
            }
        }.subscribeOn(Schedulers.io())
    }
}
