/*
 * Derives a Musician.Producer from a notification sender, marking it verified when its badges
 * include BadgeType.VERIFIED.
 */
package com.galvoto.mobile.creation.models.factories.musician

import com.galvoto.fragment.NotificationFragment
import com.galvoto.models.Musician
import com.galvoto.type.BadgeType

class MusicianProducerFactory {

    companion object {
        fun initWith(notificationSender: NotificationFragment.Sender): Musician.Producer {
            val isVerified = notificationSender.badges?.any { badge ->
                badge == BadgeType.VERIFIED
            } ?: false
            return Musician.Producer(isVerified)
        }
    }
}
