package com.galvoto.views.store

import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData
import com.galvoto.views.ViewsWrapper

/**
 * Where the views report personalization events: handed on to the app's AlgoliaEventStoreCallbacks.
 */
object AlgoliaEventStore {
    fun generatePersonalizationEvent(data: AlgoliaPersonalizationEventData?) {
        ViewsWrapper.algoliaEventStoreApplied.generatePersonalizationEvent(data)
    }
}
