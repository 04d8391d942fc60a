/*
 * Sends a personalization event to the backend as a single mutation request, running the network
 * work on the io scheduler and logging the result state on the main thread. Null data is dropped
 * without any request.
 */
package com.galvoto.mobile.creation.views

import android.util.Log
import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.marketplaceapi.event.PersonalizationEventRequestsApollo
import com.galvoto.views.store.AlgoliaEventStoreCallbacks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class AlgoliaEventStoreImplementation: AlgoliaEventStoreCallbacks {


    override fun generatePersonalizationEvent(data: AlgoliaPersonalizationEventData?) {
        // A null event produces no request and no log entry.
        if (data == null) return

        val personalizationEventRequestsApolloStore =
            PersonalizationEventRequestsApollo.postActionMutation(data)

        personalizationEventRequestsApolloStore
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SuccessAndDisposeSingleObserver(TAG, "generatePersonalizationEvent", { state ->
                Log.d(TAG, "state: $state")
            }))
    }

    companion object {
        /**
         * Log tag used by the debug line and passed to the observer, which receives it alongside
         * the method name.
         */
        const val TAG = "AlgoliaEventStoreApplied"
    }


}
