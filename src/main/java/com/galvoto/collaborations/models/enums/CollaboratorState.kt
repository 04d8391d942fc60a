/*
 * Describes a single collaborator's response state and maps it to a subtitle, a badge state and a
 * label string resource; value always equals the constant name.
 */
package com.galvoto.collaborations.models.enums

import android.content.Context
import com.galvoto.collaborations.R
import com.galvoto.global.extensions.idToString
import com.galvoto.models.enums.BadgeState

enum class CollaboratorState(val value: String) {
    ARCHIVED("ARCHIVED"),
    CONFIRMED("CONFIRMED"),
    PENDING("PENDING"),
    REJECTED("REJECTED"),
    INVITED("INVITED"),
    ACTIVE("ACTIVE");

    fun getDetailsSubtitle(context: Context): String {
        // PENDING and INVITED read as an invitation; every other state reads as an ongoing
        // collaboration.
        return when (this) {
            PENDING,
            INVITED -> R.string.lb_distribution_collab_invitation.idToString(context)
            else -> R.string.lb_distribution_collaboration.idToString(context)
        }
    }

    fun getBadgeStatus(): BadgeState {
        // PENDING and ARCHIVED share the neutral badge, CONFIRMED and ACTIVE the positive one.
        return when (this) {
            PENDING, ARCHIVED -> BadgeState.NEUTRAL
            CONFIRMED, ACTIVE -> BadgeState.POSITIVE
            INVITED -> BadgeState.ACTIVE
            REJECTED -> BadgeState.NEGATIVE

        }
    }

    fun getCollaboratorStateLabel(): Int {
        return when (this) {
            ACTIVE -> R.string.lb_active
            INVITED -> R.string.lb_invited
            REJECTED -> R.string.lb_rejected
            CONFIRMED -> R.string.lb_accepted
            ARCHIVED -> R.string.lb_archived
            PENDING -> R.string.lb_waiting_for_response
        }
    }
}
