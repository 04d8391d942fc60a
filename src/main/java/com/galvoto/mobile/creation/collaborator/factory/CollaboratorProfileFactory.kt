/*
 * Turns three kinds of collaboration fragment into a CollaboratorProfile that pairs a parsed
 * profile with a parsed collaboration role. Each initWith overload rejects a null fragment. It
 * builds the profile through ProfileFactory.initWithSafe and the role through
 * CollaborationRoleDtoFactory.initWithSafe, and throws ParsingException.decodingException if
 * either comes back null. Each initWithSafe overload runs the matching initWith inside
 * AnalyticsManager.runSafelyAndLog and returns its nullable result. The overloads differ only in
 * which nested profile fragment they read.
 */
package com.galvoto.mobile.creation.collaborator.factory

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.collaborations.models.CollaboratorProfile
import com.galvoto.fragment.ActiveCollaborationFragment
import com.galvoto.fragment.CollaborationFragment
import com.galvoto.fragment.SimpleCollaborationFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory

class CollaboratorProfileFactory {
    companion object {

        /**
         * The overload is picked by the argument's static type, so passing a bare null literal
         * would be ambiguous across the three initWithSafe versions.
         */
        fun initWithSafe(collaborator: CollaborationFragment?): CollaboratorProfile? {
             return AnalyticsManager.runSafelyAndLog {
                this.initWith(collaborator)
            }
        }

        fun initWithSafe(collaborator: ActiveCollaborationFragment?): CollaboratorProfile? {
            return AnalyticsManager.runSafelyAndLog {
                this.initWith(collaborator)
            }
        }

        fun initWithSafe(collaborator: SimpleCollaborationFragment?): CollaboratorProfile? {
            return AnalyticsManager.runSafelyAndLog {
                this.initWith(collaborator)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(collaborator: CollaborationFragment?): CollaboratorProfile {
            // A null fragment stops parsing before either nested factory is called.
            if (collaborator == null) throw ParsingException.decodingException(data = collaborator.toString(), message = "collaborator is Null")

            // Safe calls through guestCollaborator mean a missing guest or profileFragment reaches
            // ProfileFactory as null. A null result is thrown rather than producing a partial
            // profile.
            val profile  = ProfileFactory.initWithSafe(profileFragment = collaborator.guestCollaborator?.profileFragment)
                ?: throw ParsingException.decodingException(data = collaborator.toString(), message = "collaborator.Profile is Null")

            // The role is required too: only with both profile and role present does the method
            // return.
            val role = CollaborationRoleDtoFactory.initWithSafe(collaborator.collaborationRole?.collaborationRoleDtoFragment)
                ?: throw ParsingException.decodingException(data = collaborator.toString(), message = "collaborator.Profile is Null")

            return CollaboratorProfile(
                profile = profile,
                collaborationRole = role
            )
        }

        @Throws(ParsingException::class)
        fun initWith(collaborator: ActiveCollaborationFragment?): CollaboratorProfile {
            if (collaborator == null) throw ParsingException.decodingException(data = collaborator.toString(), message = "collaborator is Null")

            // Unlike the CollaborationFragment overload, this reads the guest's
            // simpleProfileFragment. The null handling is the same.
            val profile  = ProfileFactory.initWithSafe(profileFragment = collaborator.guestCollaborator?.simpleProfileFragment)
                ?: throw ParsingException.decodingException(data = collaborator.toString(), message = "collaborator.Profile is Null")

            val role = CollaborationRoleDtoFactory.initWithSafe(collaborator.collaborationRole?.collaborationRoleDtoFragment)
                ?: throw ParsingException.decodingException(data = collaborator.toString(), message = "collaborator.Profile is Null")

            return CollaboratorProfile(
                profile = profile,
                collaborationRole = role
            )
        }

        @Throws(ParsingException::class)
        fun initWith(collaborator: SimpleCollaborationFragment?): CollaboratorProfile {
            if (collaborator == null) throw ParsingException.decodingException(data = collaborator.toString(), message = "collaborator is Null")

            val profile  = ProfileFactory.initWithSafe(profileFragment = collaborator.guestCollaborator?.simpleProfileFragment)
                ?: throw ParsingException.decodingException(data = collaborator.toString(), message = "collaborator.Profile is Null")

            // Same required-role rule as the other overloads.
            val role = CollaborationRoleDtoFactory.initWithSafe(collaborator.collaborationRole?.collaborationRoleDtoFragment)
                ?: throw ParsingException.decodingException(data = collaborator.toString(), message = "collaborator.Profile is Null")

            return CollaboratorProfile(
                profile = profile,
                collaborationRole = role
            )
        }
    }
}
