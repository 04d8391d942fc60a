/*
 * Builds Musician models from a notification sender or a collaborator profile, returning null
 * whenever ProfileFactory yields no profile.
 */
package com.galvoto.mobile.creation.models.factories.musician

import com.galvoto.fragment.CollaboratorProfileFragment
import com.galvoto.fragment.NotificationFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.Musician

class MusicianFactory {

    companion object {
        fun initWith(notificationSender: NotificationFragment.Sender?): Musician? {
            return if (notificationSender != null) {
                // A null profile ends the build with null before any producer is made.
                val profile = ProfileFactory.initWith(notificationSender)
                if (profile != null) {
                    val producer = MusicianProducerFactory.initWith(notificationSender)
                    // The id goes through its text form, e.g. 42 to "42" to 42. A missing v2Id
                    // becomes -1, and text that is not a whole number makes toInt throw
                    // NumberFormatException.
                    Musician(notificationSender.v2Id?.toString()?.toInt() ?: -1,
                        profile,
                        producer)
                } else null
            } else null
        }

        @Throws(ParsingException::class)
        fun initWith(collaborator: CollaboratorProfileFragment): Musician? {
            val profile = ProfileFactory.initWith(collaborator)
            return if (profile != null) {
                Musician(collaborator.v2Id?.toInt() ?: -1, profile)
            } else null
        }
    }
}
