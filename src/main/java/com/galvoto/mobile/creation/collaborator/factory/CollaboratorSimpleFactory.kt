/*
 * Builds a CollaboratorSimple from a CollaborationFragment, copying plain fields and delegating
 * nested parts to the item, profile, state and role factories. Only the fragment itself, created,
 * id and a recognised status are required, and a missing one throws ParsingException inside the
 * wrapped block. The guest and main profiles and the role are passed on even when their factories
 * return null.
 */
package com.galvoto.mobile.creation.collaborator.factory

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.collaborations.models.CollaboratorSimple
import com.galvoto.fragment.CollaborationFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory

class CollaboratorSimpleFactory {
    companion object {

        @Throws(ParsingException::class)
        fun initWith(fragment: CollaborationFragment?): CollaboratorSimple? {
            // The parsing block is wrapped in two nested safe-run calls.
            return AnalyticsManager.runSafelyAndLog {
                AnalyticsManager.runSafelyAndLog {
                    // Checked first so fragment is smart-cast to non-null for every field read
                    // below.
                    if (fragment == null) throw ParsingException.decodingException(fragment.toString(), "CollaborationFragment.status is Null")
                    // Arguments are evaluated in the order listed, so a null created is reported
                    // before a null id. A status raw value that CollaboratorStateFactory does not
                    // recognise maps to null and also throws.
                    CollaboratorSimple(
                        collaborationItem = CollaboratorItemFactory.initWith(fragment.collaborationItem?.collaborationItemFragment),
                        created = fragment.created
                            ?: throw ParsingException.decodingException(data = fragment.toString(), message = "CollaborationFragment.created is Null"),
                        guestCollaborator = ProfileFactory.initWithSafe(fragment.guestCollaborator?.profileFragment),
                        id = fragment.id
                            ?: throw ParsingException.decodingException(data = fragment.toString(), message = "CollaborationFragment.id is Null"),
                        itemId = fragment.itemId,
                        mainCollaborator = ProfileFactory.initWithSafe(fragment.mainCollaborator?.profileFragment),
                        profitShare = fragment.profitShare,
                        publishingShare = fragment.publishingShare,
                        status = CollaboratorStateFactory.initWith(fragment.status)
                            ?: throw ParsingException.decodingException(fragment.toString(), "CollaborationFragment.status is Null"),
                        collaborationRole = CollaborationRoleDtoFactory.initWithSafe(fragment.collaborationRole?.collaborationRoleDtoFragment)

                    )
                }
            }
        }
    }
}
