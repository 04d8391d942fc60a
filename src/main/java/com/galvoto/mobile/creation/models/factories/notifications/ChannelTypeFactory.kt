/*
 * Maps a Channel's raw value to the ChannelType whose type string matches it, EMAIL or PUSH. A
 * null channel or any other value gives null.
 */
package com.galvoto.mobile.creation.models.factories.notifications

import com.galvoto.models.notifications.ChannelType
import com.galvoto.type.Channel

class ChannelTypeFactory {
	companion object {
        fun initWith(channel: Channel?): ChannelType? {
            return when(channel?.rawValue) {
                ChannelType.EMAIL.type -> ChannelType.EMAIL
                ChannelType.PUSH.type -> ChannelType.PUSH
                else -> null
            }

        }
	}
}
