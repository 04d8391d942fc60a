/*
 * Shows the user's favorite tracks as a paged list of track holders and builds playback queues
 * from them. getData loads a page from the FavoriteStore on a background path, then fills the
 * adapter on the main thread. Errors go to the shared error handler, and both outcomes end in
 * handleAlways. A companion PublishSubject lets other code push a track id so that row is removed
 * from the list. Login changes either reload the list or clear it and show the empty placeholder.
 */
package com.galvoto.mobile.menu

import android.os.Bundle
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.fragments.interfaces.MainFragmentCallback
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.scrollToTopIfNotVisible
import com.galvoto.marketplaceapi.tracks.TracksRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.common.fragments.SimpleTrackFragment
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.menu.store.FavoriteStore
import com.galvoto.models.Placeholder
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.sheets.extensions.handleObsError
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.TrackHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

class FavoritesTrackFragment : SimpleTrackFragment<Track, TracksRequestsApollo.Params>(),
	MainFragmentCallback {

	override val tagName: String
		get() = TAG
	override val propertyName: String
		get() = NAME

	/**
	 * The first page holds 20 items. dataStore is built from this same object, so assigning a new
	 * superParams later does not change the params the store holds.
	 */
	override var superParams: TracksRequestsApollo.Params = TracksRequestsApollo.Params.build {
		page = 0
		size = 20
	}
	override val dataStore: FavoriteStore = FavoriteStore(superParams)
	override val mainLayoutIDs: Array<Int> = arrayOf(TrackHolder.LAYOUT_ID)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		messagePlaceholder = MessagePlaceHolder(
			Placeholder(
			    drawableRes = R.drawable.ic_music_note_02_line_24,
			    title = R.string.txt_no_favorites
			),
			R.dimen.placeholderFullscreenHeight
		)
		// This subscribes in onCreate, so removals are applied even before the first load
		// finishes.
		addFavoriteObservable()
	}

	override fun getData() {
		// Holders created for this load are disposed together with the fragment lifecycle
		val rxDisposer = RxDisposer().apply { bind(lifecycle) }
		dataStore.fetchDataAsyncSingle()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ trackSearch ->
                trackSearch.handleObsSuccess(adapter, dataIds, messagePlaceholder) { newTracks ->
                    newTracks.map { track ->
                        TrackHolder(activity, track, this@FavoritesTrackFragment, rxDisposer = rxDisposer)
                    }
                }
				handleAlways()
			}, {
                it.handleObsError(
                    activity,
                    adapter = adapter,
                    layoutsIDs = mainLayoutIDs,
                    messagePlaceHolder = messagePlaceholder
                )
				handleAlways()
			})
			?.let {
				// The subscription is kept in onCreateCompositeDisposable so it is disposed with
				// that container. The let skips only the case where subscribe returned null.
				onCreateCompositeDisposable?.add(it)
			}
	}

	override fun getQueue(selectedPlayable: Playable?): Queue? {
		// The queue receives its own Params built from the current page and size, not the
		// superParams object itself.
		val params = TracksRequestsApollo.Params.build {
			page = superParams.page
			size = superParams.size
		}
		// Without a selected track, no queue is built.
		val selectedTrack = selectedPlayable ?: return null
		// The random UUID suffix gives every queue a distinct id. Initial content is the track
		// holders currently in the adapter. The lambda loads more favorites for the params the
		// queue passes in, and yields an empty list when those are not
		// TracksRequestsApollo.Params.
		return TracksSingleQueue(
			queueId = "$QUEUE_ID ${UUID.randomUUID()}",
			playable = selectedTrack,
			playableContent = adapter?.currentItems?.filterIsInstance<TrackHolder<Track>>()
				?.map { it.model as Playable } ?: emptyList(),
			params = params
		) { baseParams ->
			(baseParams as? TracksRequestsApollo.Params).let { superParams ->
				if (superParams == null) {
					Single.just(emptyList<Playable>())
				} else {
					TracksRequestsApollo.getFavoriteTracks(
						superParams.page,
						superParams.size
					)
					.map { result ->
						result.content?.mapNotNull<Any?, Playable> { item ->
							Track.initWithSafe(
								(item as? com.galvoto.fragment.PageTracksFragment.Content)?.trackFragment
							)
						} ?: emptyList()
					}
				}

			}
		}

	}

	private fun addFavoriteObservable() {
		favoriteObservable
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { id: Int ->
				//Removes from the adapter if item is there
				adapter?.let { adapter ->
					adapter.currentItems.filterIsInstance<TrackHolder<Track>>()
						.firstOrNull { (it.model as Playable).playableItemId == id }?.let {
							adapter.removeItem(adapter.getGlobalPositionOf(it))
						}
				}
			}
			?.let {
				onCreateCompositeDisposable?.add(it)
			}
	}


	companion object {
		private const val QUEUE_ID = "FAV_QUEUE"
		private const val TAG = "FAV_TRACKS_FRAG"
		private const val NAME = "FavoritesTrackScreen"


		fun newInstance(): FavoritesTrackFragment {
			return FavoritesTrackFragment()
		}

		/**
		 * Because it lives in the companion, every instance of this fragment shares this single
		 * subject.
		 */
		var favoriteObservable: PublishSubject<Int> = PublishSubject.create()
	}

	override fun scrollToTop(): Boolean {
		return fragmentRecyclerView?.scrollToTopIfNotVisible() ?: false
	}

	override fun mainUserLogged(status: LoginStatus) {
		// Connected triggers a full refresh. Any other status clears the items and shows the
		// no-favorites placeholder, but only while an adapter exists.
		if (status === LoginStatus.Connected) {
			onRefresh()
		} else {
			adapter?.let { adapter ->
				clearData()
				messagePlaceholder?.let { adapter.addItem(it) }
			}
		}
	}

	override val titleHeader: Int = R.string.lb_favorites

}
