/*
 * Loads and searches message threads, refreshes a shown list, deletes threads and reads the unread
 * total. Fetch and search both pass their pages through mapResult, which keeps the latest response
 * as pagination. fetchNewMessages instead requests a default first page and compares it with the
 * list already shown.
 */
package com.galvoto.messages.store

import com.galvoto.api.app.Pagination
import com.galvoto.api.common.models.PagedResponseV3
import com.galvoto.api.messages.MessageRequests
import com.galvoto.api.messages.MessageRequests.Params
import com.galvoto.api.messages.models.MessageThreadAPI
import com.galvoto.messages.models.MessageThread
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Single

class MessagesThreadStore(override val params: Params? = null) : StoreCallbacks<MessageThread, Params> {
	
	override var pagination: Pagination? = null
	
	override fun fetchDataAsyncSingle(): Single<List<MessageThread>> {
		val params = params ?: return Single.just(emptyList())
		
		return MessageRequests.getMessages(params)
			.map { mapResult(it) }
	}
	
	fun searchMessage(): Single<List<MessageThread>> {
		val params = params ?: return Single.just(emptyList())
		// The term is read before the request. If params.searchTerm changes while the request
		// runs, the stale result comes back as an empty list.
		val searchTerm = params.searchTerm
		
		return MessageRequests.searchMessage(params)
			.map { result ->
				// Results for an outdated search term are dropped
				if (params.searchTerm == searchTerm) {
					mapResult(result)
				} else {
					emptyList()
				}
			}
	}
	
	/**
	 * A position counts as changed when currentMessages has no entry there, or when both the
	 * thread id and the last message id differ. Any change returns the whole fresh page mapped;
	 * otherwise the result is an empty list. For example, 3 fresh threads against 2 shown reach
	 * index 2, which has no current entry, so all 3 are returned.
	 */
	fun fetchNewMessages(currentMessages: List<MessageThread>) =
		MessageRequests.getMessages(Params.build { })
			.map { result ->
				(0 until result.content.size)
					.firstOrNull { i ->
						val current = currentMessages.getOrNull(i) ?: return@firstOrNull true
						(!(result.content[i].id == current.id
								|| result.content[i].lastMessage?.id == current.lastMessage?.id))
					}.let { index ->
						if (index != null) {
							return@let result.content.map {
								MessageThread.initWith(
									it
								)
							}
						} else {
							return@let emptyList<MessageThread>()
						}
					}
			}
	
	fun deleteConversation(id: Int) = MessageRequests.deleteMessageThread(id)
	
	private fun mapResult(response: PagedResponseV3<MessageThreadAPI>): List<MessageThread> {
		pagination = response
		
		return response.content.map(
			MessageThread.Companion::initWith,
		)
	}
	
	fun getTotalMessagesUnread() = MessageRequests.getMessagesTotalUnread()
	
	companion object {
		const val TAG = "MESSAGES_THREAD_STORE"
	}
}
