/*
 * Loads the messages of one thread, resolving that thread first when neither the thread nor its id
 * is known, and also sends and deletes messages. fetchDataAsyncSingle picks its path from
 * messageThread and messageThreadId. The resolving path stores the found thread and writes its id
 * into the shared params before loading, so later loads skip the lookup. Every loaded page
 * replaces pagination.
 */
package com.galvoto.messages.store

import com.galvoto.api.app.Pagination
import com.galvoto.api.common.models.PagedResponseV3
import com.galvoto.api.messages.MessageRequests
import com.galvoto.api.messages.MessageRequests.Params
import com.galvoto.api.messages.MessageRequests.PostParams
import com.galvoto.api.messages.models.MessageAPI
import com.galvoto.messages.models.MessageThread
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.models.messages.Message
import io.reactivex.rxjava3.core.Single

class MessagesStore(override val params: Params? = null) : StoreCallbacks<Message, Params> {
	
	override var pagination: Pagination? = null
	
	var messageThread: MessageThread? = null
	var messageThreadId: Int? = null
	
	override fun fetchDataAsyncSingle(): Single<List<Message>> {
		// Without params no request is made and an empty list is emitted.
		val params = params ?: return Single.just(emptyList())
		
		// Setting either value through setMessageThread is enough to skip the thread lookup.
		return if (messageThread == null && messageThreadId == null) {
			getMessageThreadAndMessages(params)
		} else {
			getMessages(params)
		}
	}
	
	fun setMessageThread(messageThread: MessageThread?, messageThreadId: Int?) {
		this.messageThread = messageThread
		this.messageThreadId = messageThreadId
	}
	
	/**
	 * The Single fails when the response cannot be turned into a Message.
	 */
	fun sendMessage(params: PostParams): Single<Message> = MessageRequests.sendMessage(params)
		.map { requireNotNull(Message.initWith(it)) { "Message is null" } }
	
	// Resolves the thread first, remembers it, then loads its messages
	private fun getMessageThreadAndMessages(params: Params): Single<List<Message>> = MessageRequests.getMessageThreadForUser(params)
		.map { MessageThread.initWith(it) }
		.flatMap { thread ->
			setMessageThread(thread, thread.id)
			// This writes into the store's own params object, so this getMessages call and every
			// later fetch target the resolved thread.
			params.messageThreadId = thread.id
			getMessages(params)
		}
	
	private fun getMessages(params: Params): Single<List<Message>> = MessageRequests.getMessageThread(params)
		.map { mapResult(it) }
	
	private fun mapResult(response: PagedResponseV3<MessageAPI>): List<Message> {
		pagination = response
		
		// Entries that initWith cannot build are dropped instead of failing the page.
		return response.content.mapNotNull(
			Message.Companion::initWith,
		)
	}
	
	fun deleteMessageSingle(id: Int): Single<String> = MessageRequests.deleteMessage(id)
	
	companion object {
		const val TAG = "MESSAGES_STORE"
	}
}
