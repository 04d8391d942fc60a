/*
 * Lists members from a member search so the user can pick someone to message, loading more pages
 * as the list scrolls. A SearchStore built from the fragment's superParams feeds getData. getData
 * drops the signed-in user and turns each remaining member into a row. Typing rewrites the keyword
 * in those same params, then resets paging, clears the rows and restarts loading. The store and
 * the fragment must therefore keep sharing one params instance.
 */
package com.galvoto.messages

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.api.algolia.AlgoliaRequests.SearchParams
import com.galvoto.api.search.models.SearchType
import com.galvoto.api.app.Pagination
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.messages.holders.MessageMusicianHolder
import com.galvoto.models.Placeholder
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.models.musician.Member
import com.galvoto.search.store.SearchStore
import com.galvoto.sheets.extensions.handleObsError
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

abstract class CommonNewMessageFragment : FilteredFragment<Member, SearchParams>(), SearchCallbacks {

	override val tagName = TAG
	override val propertyName = NAME
	override val mainLayoutIDs: Array<Int> = arrayOf(MessageMusicianHolder.LAYOUT_ID)
	override val mainLayout = Layouts.SIMPLE

	override val superParams = SearchParams.build { searchType = SearchType.MEMBER }

	open val loaderColor = R.color.appFill01BackgroundColor

	/**
	 * The store gets the same superParams instance that onTextChanged later edits.
	 */
	private val searchStore: SearchStore<Member> = SearchStore(superParams)

	override val dataStore: StoreCallbacks<Member, SearchParams>
		get() = searchStore

	var isLightTheme = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		adapter = GalvoToAdapter<IFlexible<*>>(ArrayList()).also { adapter ->
			adapter.setLoadingMoreAtStartUp(true)
			// FlexibleAdapter asks for the next page once the user is within 10 rows of the end,
			// and shows a LoaderHolder tinted with loaderColor meanwhile.
			adapter.setEndlessScrollThreshold(10)
			adapter.setEndlessScrollListener(this, LoaderHolder(loaderColor))
			// Only a tap on a row's container view closes the dialog. Taps on other views in the
			// row do not.
			adapter.mItemClickListener = FlexibleAdapter.OnItemClickListener { view, _ ->
				if (view.id == R.id.container) {
					navigationCallbacks?.dismissNavFragment()
				}
				// Returning false tells FlexibleAdapter not to mark the tapped row as activated.
				false
			}
		}


		val placeholder = Placeholder(
		    drawableRes = R.drawable.ic_user_01_line_24,
		    title = R.string.txt_no_musicians,
		    drawableTintColor = R.color.appTertiaryColor
		)
		messagePlaceholder = MessagePlaceHolder(
			placeholder
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		navigationCallbacks?.setToolbarTitle(R.string.lb_new_message.idToString(context))
		fragmentRecyclerView?.let {
			it.setBackgroundResource(R.color.appMainBackgroundColor)
			it.layoutManager = LinearLayoutManager(it.context)
			it.adapter = adapter
		}
	}

	override fun getData() {
		val disposable = searchStore.fetchDataAsyncSingle()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ result ->
					// The signed-in user is not offered as a recipient
					val filteredLIst = result.filter { member ->
						member.profile.idV2 != MessageWrapper.mainUser.userIdV2
					}
					// The filtered list, not the raw result, is rendered. onDataLoaded maps each
					// remaining member to a row.
					filteredLIst.handleObsSuccess(adapter, dataIds, messagePlaceholder, handleHolders = this::onDataLoaded)
				},
				{ throwable ->
					throwable.handleObsError(activity, this, adapter, mainLayoutIDs, messagePlaceholder)
				})

		// The search is added to onCreateCompositeDisposable, so a pending response is disposed
		// together with that container.
		onCreateCompositeDisposable?.add(disposable)
	}

	/** Each found member becomes a row that opens a thread with them. */
	private fun onDataLoaded(members: List<Member>): List<IFlexible<*>> =
		members.map { MessageMusicianHolder(mainCallbacks, it, isMessage = true, isLightTheme = isLightTheme) }

	override fun onSearchTapped(searchWord: String) {}

	override fun onTextChanged(text: String) {
		// Everything below touches the adapter, so it is posted to the UI thread.
		activity?.runOnUiThread {
			superParams.searchKeyword?.run {
				// An identical keyword returns early, so repeated callbacks with the same text do
				// not wipe and reload the list.
				if (this.compareTo(text) == 0) {
					return@runOnUiThread
				}
			}
			superParams.searchKeyword = text
			// Typing "ab" after "a" sets the keyword to "ab" and page to -1, removes the old rows,
			// and restarts loading for the new keyword.
			superParams.page = -1
			clearData()

			// The store's pagination is rebuilt from the reset params, so the next fetch does not
			// continue the previous keyword's pages.
			searchStore.pagination = Pagination.initWith(superParams.page, superParams.size, -1, false)
			// Triggers the load for the new keyword through the endless-scroll listener set up in
			// onCreate.
			adapter?.loadStartUp()
		}
	}

	companion object {
		private const val TAG = "NEW_MESSAGE_FRAG"
		private val NAME = "NewMessagePopup"
	}
}
