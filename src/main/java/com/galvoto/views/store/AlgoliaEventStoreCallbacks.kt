package com.galvoto.views.store

import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData

/**
 * Sends a personalization event (a view, a buy click) of a search result; the app hands its
 * implementation to ViewsWrapper.
 */
interface AlgoliaEventStoreCallbacks {
    fun generatePersonalizationEvent(data: AlgoliaPersonalizationEventData?)
}
