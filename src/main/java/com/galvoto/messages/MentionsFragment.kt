/*
 * Adds member mention suggestions to a fragment's text input. In onViewCreated, a Mentions helper
 * is attached to inputField. The helper pushes each query into an Rx stream, which normalizes it,
 * debounces it and runs a member search. The results fill mentionsView. Picking a suggestion
 * inserts a Mention back into the text.
 */
package com.galvoto.messages

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import com.galvoto.api.SuperParams
import com.galvoto.api.algolia.AlgoliaRequests.SearchParams
import com.galvoto.api.search.models.SearchType
import com.galvoto.fragments.FilteredFragment
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.messages.models.Mention
import com.galvoto.messages.views.MentionsRecyclerView
import com.galvoto.models.musician.Member
import com.galvoto.search.store.SearchStore
import com.percolate.mentions.Mentions
import com.percolate.mentions.SuggestionsListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class MentionsFragment<A : Identifiable, B : SuperParams> : FilteredFragment<A, B>(), SuggestionsListener {

	abstract var mentionsView: MentionsRecyclerView?

	abstract var inputField: EditText?

	private val mentionsSearchParams = SearchParams.build { searchType = SearchType.MEMBER }
	/**
	 * This store is separate from the fragment's own dataStore and serves mention lookups only.
	 */
	private val searchStore = SearchStore<Member>(mentionsSearchParams)

	var mentions: Mentions? = null

	/**
	 * Holds only the latest mention search, so it can be cancelled when a newer query arrives.
	 */
	private var searchDisposable: Disposable? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Choosing a user inserts a Mention labelled with their display name into the input.
		mentionsView?.setup { user ->
			mentions?.insertMention(Mention(user.profile.displayName, user))
		}

		addMentionsObservable()
	}

	override fun onDestroyView() {
		mentionsView?.clearMentions()
		// Both views are cleared before super, so nothing keeps them after the view is gone.
		mentionsView = null
		inputField = null
		super.onDestroyView()
	}

	override fun displaySuggestions(display: Boolean) {
		mentionsView?.show(display)
	}

	/**
	 * Allows parent objects to externally show/hide the Mentions list
	 *
	 * @param show Set to true to show the Mentions list, set to false to hide
	 */
	@SuppressWarnings("unused")
	internal fun showMentionsList(show: Boolean) {
		mentionsView?.show(show)
	}

	private fun addMentionsObservable() {

		// Without an input field no Mentions helper is built, and mentions stays null.
		val text = inputField ?: return

		// Mentions pushes each query into this emitter. After lowercasing and trimming, a 500 ms
		// debounce means only the last query in a burst of typing starts a search.
		val disposable = Observable.create<String> { subscriber ->
			mentions = Mentions.Builder(activity, text)
				.highlightColor(com.galvoto.messages.R.color.appInteractiveColor)
				.queryListener { query ->
					subscriber.onNext(query)
				}
				.suggestionsListener(this)
				.build()
		}
			.subscribeOn(AndroidSchedulers.mainThread())
			.map(MentionTextNormalizer)
			.debounce(500, TimeUnit.MILLISECONDS)
			.subscribe({ mention ->
				Log.d(TAG, "Mention: $mention")

				// Pagination is cleared before the keyword changes, so the new query does not
				// continue the previous query's pages.
				searchStore.clearPagination()
				mentionsSearchParams.searchKeyword = mention

				// Disposing the previous search stops an older response from replacing suggestions
				// for a newer query. A failed search hides the list.
				searchDisposable?.dispose()
				val disposable = searchStore.fetchDataAsyncSingle()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						{ members -> mentionsView?.updateMentions(mainCallbacks, members) },
						{ showMentionsList(false) })
				searchDisposable = disposable

				onCreateViewCompositeDisposable?.add(disposable)

			}, { error -> Log.e(TAG, "Mention query failed", error) })

		// Both the query stream and each search are added to onCreateViewCompositeDisposable.
		onCreateViewCompositeDisposable?.add(disposable)
	}

	companion object {
		const val TAG = "MENTIONS_FRAGMENT"

	}
}
