package com.galvoto.models.interfaces

import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData

/**
 * A search result whose user actions are sent back as personalization events.
 */
interface EventCustomization {
    var queryId: String?
    var position: Long?
    fun getEventData(actionType: ActionType): AlgoliaPersonalizationEventData?
}
