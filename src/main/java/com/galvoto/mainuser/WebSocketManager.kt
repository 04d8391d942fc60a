package com.galvoto.mainuser

import com.galvoto.api.files.models.AssetAPI
import com.galvoto.global.helpers.Variable
import com.galvoto.models.messages.Message
import io.reactivex.subjects.PublishSubject

/**
 * The user's live message state: how many messages are unread, and the messages that arrived and
 * were not read yet (the last one is the newest); and the results of the user's uploaded assets.
 */
class WebSocketManager private constructor() {

    val messagesUnreadTotal = Variable(0)

    val repoMessages = Variable<MutableList<Message>>(mutableListOf())

    /**
     * An uploaded asset the backend finished processing, and one it failed to process (its error).
     */
    val onAssetObserver = PublishSubject.create<AssetAPI>()
    val onAssetErrorObserver = PublishSubject.create<AssetAPI>()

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
