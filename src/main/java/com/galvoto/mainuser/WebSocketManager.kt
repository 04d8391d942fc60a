package com.galvoto.mainuser

import com.galvoto.global.helpers.Variable
import com.galvoto.models.messages.Message

/**
 * The user's live message state: how many messages are unread, and the messages that arrived and
 * were not read yet (the last one is the newest).
 */
class WebSocketManager private constructor() {

    val messagesUnreadTotal = Variable(0)

    val repoMessages = Variable<MutableList<Message>>(mutableListOf())

    companion object {
        val instance: WebSocketManager by lazy { WebSocketManager() }

        fun updateTotalMessagesUnread(total: Int) {
            instance.messagesUnreadTotal.value = total
        }

        /**
         * Drops a message the user has now seen, without announcing it as a new arrival.
         */
        fun removeConsumedMessage(message: Message) {
            instance.repoMessages.value.removeAll { it.id == message.id }
        }
    }
}
