package com.galvoto.api.app.enums

/**
 * A user action on a search result, sent back so the search can be personalised: the action, who
 * did it, on which item, at which position of which query.
 */
data class AlgoliaPersonalizationEventData(
    val type: ActionType,
    val userId: String,
    val itemId: String,
    val position: Long,
    val queryId: String
)
