/*
 * Shows a titled, horizontally scrolling carousel of tracks, with a shimmer placeholder while the
 * state is LOADING. The item owns an inner adapter of TrackCoverHolder children. updateAdapter
 * must be called to fill it, because binding only attaches it. The item is also the QueueCallbacks
 * for those children, so a tap on one cover builds a queue from all covers. The ViewHolder writes
 * each snapped position back into the shared Carousel, and the next bind scrolls back to it.
 */
package com.galvoto.mobile.explorer.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewCarouselTracksBinding
import com.galvoto.mobile.explorer.holders.common.TrackCoverHolder
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.queues.TracksQueue
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.views.components.HorizontalCarouselRecyclerView
import com.galvoto.views.enums.ViewState
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Starts with no carousel and a LOADING state. Callers are expected to assign carousel and state,
 * then call updateAdapter.
 */
class TracksCarouselHolder(
		private var activity: Activity?,
		private var tagName: String,
		var carousel: Carousel<Track>? = null,
		var state: ViewState = ViewState.LOADING
)
	: AbstractFlexibleItem<TracksCarouselHolder.ViewHolder>(),
		IHolder<Carousel<Track>>, QueueCallbacks {
	override fun getModel(): Carousel<Track>? {
		return carousel
	}

	companion object {
		private const val KEY = "TRACK_CAR_HOLDER"
		private const val QUEUE_ID = "TRACK_CAROUSEL"
		private const val LAYOUT_ID = R.layout.recyclerview_carousel_tracks
	}

	/**
	 * There is one inner adapter per item, and it lives across rebinds. It is attached to
	 * whichever recycled view binds this item.
	 */
	private val carouselsAdapter = GalvoToAdapter<IFlexible<*>>(listOf())

	override fun createViewHolder(
			view: View,
			adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
	): ViewHolder {
		return ViewHolder(
				view,
				adapter
		)
	}

	override fun bindViewHolder(
			adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
			holder: ViewHolder?,
			position: Int,
			payloads: MutableList<Any?>?) {
		holder?.let { viewHolder ->
			with(viewHolder) {
				// This runs before the null check, so a null carousel also clears the reference
				// left from a previous item.
				update(carousel)
				with(binding) {
					val context = root.context
					// Every state other than LOADING shows the content.
					when (state) {
						ViewState.LOADING -> {
							titleTextView.visibility = View.GONE
							tracksCarousel.visibility = View.GONE
							shimmerViewContainer.visibility = View.VISIBLE
						}
						else -> {
							shimmerViewContainer.visibility = View.GONE
							titleTextView.visibility = View.VISIBLE
							tracksCarousel.visibility = View.VISIBLE
						}
					}
					// With no carousel, binding stops after the visibility changes, and the title
					// and list are left untouched.
					val theCarousel = carousel ?: return
					titleTextView.text = theCarousel.name(context)
					tracksCarousel.run {
						this.adapter = carouselsAdapter
						// The listener is off while restoring, so scrollToPosition cannot
						// overwrite the saved position. For example, position 3 in a 10-track list
						// scrolls to 3, while position 10 is skipped.
						setOnSnapPositionChangeListenerEnable(false)

						if (theCarousel.position < theCarousel.list.size) {
							scrollToPosition(theCarousel.position)
						}

						setOnSnapPositionChangeListenerEnable(true)
					}
				}
			}
		}
	}

	/**
	 * The queue holds every TrackCoverHolder's track, in adapter order, with the tapped one as the
	 * selection. A null selection gives no queue.
	 */
	override fun getQueue(selectedPlayable: Playable?): Queue? {
		val selected = selectedPlayable ?: return null
		val playables = carouselsAdapter.currentItems.filterIsInstance(
				TrackCoverHolder::class.java
		).map {
			it.model
		}
		return TracksQueue(QUEUE_ID, selected, playables)
	}

	/**
	 * A null carousel never equals another item's, so two empty holders are equal only when they
	 * are the same instance.
	 */
	override fun equals(other: Any?): Boolean {
		return this === other || (other is TracksCarouselHolder
				&& javaClass == other.javaClass
				&& model != null
				&& model == other.model)
	}

	override fun hashCode(): Int {
		return model?.hashCode() ?: 0
	}

	/**
	 * Clearing first keeps repeated calls from duplicating covers. A null or empty list leaves the
	 * adapter empty.
	 */
	fun updateAdapter() {
		carouselsAdapter.clear()
		carousel?.list?.forEach {
			carouselsAdapter.addItem(TrackCoverHolder(activity, this, it))
		}
	}

	class ViewHolder(view: View,
					 adapter: FlexibleAdapter<*>)
		: FlexibleViewHolder(view, adapter),
			HorizontalCarouselRecyclerView.OnSnapPositionChangeListener {
		private var carousel: Carousel<*>? = null
		val binding = RecyclerviewCarouselTracksBinding.bind(view)
		init {
			binding.tracksCarousel.setOnSnapPositionChangeListener(this)
		}

		fun update(carousel: Carousel<*>?) {
			this.carousel = carousel
		}

		/**
		 * The position is stored in the same Carousel object the holder keeps, so bindViewHolder
		 * can restore it later.
		 */
		override fun onSnapPositionChange(position: Int) {
			carousel?.position = position
		}
	}

	override fun getLayoutRes(): Int {
		return LAYOUT_ID
	}
}
