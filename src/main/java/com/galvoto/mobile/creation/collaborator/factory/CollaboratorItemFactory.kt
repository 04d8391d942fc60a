/*
 * Builds a CollaboratorItem from a CollaborationItemFragment. It throws ParsingException when id,
 * memberId or stats cannot be read, and lets avatar, metadata and the collaborator count be null
 * while title falls back.
 */
package com.galvoto.mobile.creation.collaborator.factory

import com.galvoto.collaborations.models.CollaboratorItem
import com.galvoto.fragment.CollaborationItemFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.content.MetadataFactory
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.mobile.creation.models.factories.social.StatsFactory

class CollaboratorItemFactory {

    companion object {
        fun initWith(fragment: CollaborationItemFragment?) : com.galvoto.collaborations.models.CollaboratorItem {

            // The avatar comes from the safe factory, so a missing or undecodable artwork leaves
            // it null and does not stop the build.
            val avatar =  AvatarFactory.initWithSafe(fragment?.artwork?.artworkFragment)

            // A null fragment fails at this check, because every later read goes through a
            // null-safe chain.
            val id =  fragment?.id
                ?: throw ParsingException.decodingException(fragment.toString(), "CollaborationFragment.id is Null")

            val memberId =   fragment?.memberId
                ?: throw ParsingException.decodingException(fragment.toString(), "CollaborationFragment.memberId is Null")

            // A missing title becomes an empty string rather than failing.
            val title =  fragment?.title ?: ""

            // Stats are required, and a null from the safe factory ends the build with a
            // ParsingException.
            val stats =  StatsFactory.initWithSafe(fragment?.activities?.activitiesFragment)
                ?: throw ParsingException.decodingException(fragment.toString(), "CollaborationFragment.memberId is Null")


            val metadata =  MetadataFactory.initWithSafe(fragment?.metadata?.metadataFragment)

            // This is the list's size as given, for example 3 for three entries, and null when the
            // collaborations list is absent.
            val totalCollaborators =  fragment?.collaborations?.size

            return  CollaboratorItem(
                avatar,
                id,
                memberId,
                title,
                metadata,
                stats,
                totalCollaborators)
        }
    }

}
