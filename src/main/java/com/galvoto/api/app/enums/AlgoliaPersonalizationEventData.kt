package com.galvoto.api.app.enums

import com.apollographql.apollo3.api.Optional
import com.galvoto.type.Action
import com.galvoto.type.ActivityInput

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
) {
    /**
     * The PostAction mutation's input. The action goes by its wire name, so an action the schema
     * does not know becomes Action.UNKNOWN__.
     */
    fun getActivityInput(): ActivityInput = ActivityInput(
        itemId = Optional.present(itemId),
        position = Optional.present(position.toInt()),
        queryId = Optional.present(queryId),
        type = Optional.present(Action.safeValueOf(type.value)),
        userId = Optional.present(userId)
    )
}
