/*
 * Shows one Track as a list row whose extra buttons depend on a Type, and turns taps on that row
 * into player, navigation or sheet actions. A FlexibleAdapter calls createViewHolder, then
 * bindViewHolder. The bind step first hands the activity, queue callbacks, track and type to
 * ViewHolder.update, then fills the views. The ViewHolder keeps those values in its own fields,
 * and onClick reads them later. Clicks therefore always act on the item bound most recently, and
 * update must run before any click because track is lateinit.
 */
package com.galvoto.mobile.explorer.holders

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.sheets.DownloadFilesSheetFragment
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.secondsToMinutesLabelFormatter
import com.galvoto.global.extensions.timeWithoutAgo
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewTrackBinding
import com.galvoto.mobile.details.TrackDetailsFragment
import com.galvoto.mobile.downloads.DownloadFactory
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.licenses.LicenseNavDialogFragment
import com.galvoto.mobile.lyrics.LyricsPadFragment
import com.galvoto.models.player.Playable
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The activity is only used through casts to callback interfaces. If it is null or implements none
 * of them, every click action below quietly does nothing.
 */
@Deprecated(message = "Use TrackHolder fom com.galvoto.views.holders.media")
class TrackOldHolder
		(private val activity: Activity?,
		 private val queueCallbacks: QueueCallbacks?,
		 private val track: Track,
		 private val cellType: Type = Type.BUY
) : AbstractFlexibleItem<TrackOldHolder.ViewHolder>(),
		IHolder<Track> {

	// Picks the row's variant: BUY binds the cart button, DOWNLOAD shows the download button,
	// LYRICS shows the lyrics button, and NONE shows none of them.
	enum class Type {
		BUY, DOWNLOAD, LYRICS, NONE
	}

	override fun createViewHolder(
			view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
	): ViewHolder {
		return ViewHolder(view, adapter)
	}

	override fun bindViewHolder(
			adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
			holder: ViewHolder?, position: Int, payloads: List<Any>?
	) {
		// This is null when the activity does not implement MainActivityCallbacks, and setMusician
		// then receives null.
		val activityCallbacks = activity as? MainActivityCallbacks
		holder?.let { viewHolder ->
			with(viewHolder) {
				// Views are recycled, so this refreshes the stored track and callbacks before
				// binding. Without it, clicks would act on whatever track was bound to this view
				// earlier.
				update(activity, queueCallbacks, track, cellType)
				with(binding) {
					val context = root.context
					trackImageView.updateTrack(
							track, R.dimen.trackImageSideSize.idToDimen(context)
					)
					trackTitleTextView.bindPlayer(track as Playable)
					// Every branch sets the cart, download and lyrics buttons explicitly.
					// Otherwise a recycled view would keep the state left by a different Type.
					when (cellType) {
						Type.BUY -> {
							trackMusicianTextView?.setMusician(
									activityCallbacks,
									track.details.musician.profile,
									track.details.duration.secondsToMinutesLabelFormatter(),
									Styles.appDefaultAuthor(context)
							)
							trackCartButton.bindCart(track as Media)
							downloadButton.visibility = View.GONE
							trackLyricsButton.visibility = View.GONE
						}
						Type.NONE -> {
							trackMusicianTextView?.setMusician(
									activityCallbacks,
									track.details.musician.profile,
									track.details.duration.secondsToMinutesLabelFormatter(),
									Styles.appDefaultAuthor(context)
							)
							// Unbinding is needed here because this view may have been bound for a
							// BUY row before.
							trackCartButton.unBind()
							downloadButton.visibility = View.GONE
							trackLyricsButton.visibility = View.GONE
						}
						Type.DOWNLOAD -> {
							// Downloaded tracks show the local purchase time instead of the
							// duration. When there is no purchase data or timestamp, the row falls
							// back to the duration label.
							val timestamp: Long? =
									track.purchaseData?.localTimestamp
							timestamp?.let {
								trackMusicianTextView?.setMusician(
										activityCallbacks,
										track.details.musician.profile,
										it.timeWithoutAgo(context),
										Styles.appDefaultAuthor(context)
								)
							} ?: trackMusicianTextView?.setMusician(
									activityCallbacks,
									track.details.musician.profile,
									track.details.duration.secondsToMinutesLabelFormatter(),
									Styles.appDefaultAuthor(context)
							)
							downloadButton.visibility = View.VISIBLE
							trackLyricsButton.visibility = View.GONE
							trackCartButton.unBind()
						}
						Type.LYRICS -> {
							trackMusicianTextView?.setMusician(
									activityCallbacks,
									track.details.musician.profile,
									track.details.duration.secondsToMinutesLabelFormatter(),
									Styles.appDefaultAuthor(context)
							)
							trackLyricsButton.visibility = View.VISIBLE
							downloadButton.visibility = View.GONE
							trackCartButton.unBind()
						}
					}

				}
			}
		}
	}

	override fun getModel(): Track {
		return track
	}

	// Two items are equal when they have the exact same class and the same track identifier.
	// hashCode uses the same identifier, so the two stay consistent.
	override fun equals(other: Any?): Boolean {
		return this === other || (other is TrackOldHolder
				&& javaClass == other.javaClass
				&& model.identifier == other.model.identifier)
	}

	override fun hashCode(): Int {
		return model.identifier
	}

	class ViewHolder(view: View, adapter: FlexibleAdapter<*>)
		: FlexibleViewHolder(view, adapter), View.OnClickListener {
		val binding = RecyclerviewTrackBinding.bind(view)
		private var playerCallbacks: PlayerCallbacks? = null
		private var queueCallbacks: QueueCallbacks? = null
		/**
		 * All of these fields are set only by update, and they stay null until the first bind.
		 */
		private var mainActivityCallbacks: MainActivityCallbacks? = null
		private lateinit var track: Track
		private var context: Context? = null
		private var cellType: Type? = null

		/**
		 * All five clickable views share this listener, and onClick tells them apart by view id.
		 */
		init {
			binding.run {
				trackContainer.setOnClickListener(this@ViewHolder)
				trackCartButton.setOnClickListener(this@ViewHolder)
				downloadButton.setOnClickListener(this@ViewHolder)
				trackLyricsButton.setOnClickListener(this@ViewHolder)
				trackMoreOptions.setOnClickListener(this@ViewHolder)
			}
		}

		fun update(
				activity: Activity?,
				queueCallbacks: QueueCallbacks?,
				track: Track,
				cellType: Type
		) {
			playerCallbacks = activity as? PlayerCallbacks
			mainActivityCallbacks = activity as? MainActivityCallbacks
			this.queueCallbacks = queueCallbacks
			this.track = track
			this.cellType = cellType
			// The application context is kept, rather than the activity, and is only passed to
			// DownloadFactory.
			context = activity?.applicationContext
		}


		override fun onClick(view: View?) {
			// Lets FlexibleViewHolder run its own click handling before the id-specific actions.
			super.onClick(view)
			when (view?.id) {
				R.id.trackContainer -> {
					// Tapping the track that is already current opens its details. Any other track
					// asks queueCallbacks for a queue built around it and starts playing that
					// queue, and nothing plays if getQueue returns null.
					if (BasePlayer.isCurrentPlayable(track as Playable)) {
						mainActivityCallbacks?.pushFragment(
								TrackDetailsFragment.newInstance(
										track.id,
										track.isSponsored
								)
						)
					} else {
						queueCallbacks?.getQueue(track as Playable)?.let {
							playerCallbacks?.playNewQueue(it)
						}
					}
				}
				R.id.trackLyricsButton -> {
					mainActivityCallbacks?.pushFragment(LyricsPadFragment.newInstance(track))
				}
				R.id.downloadButton -> {
					// The sheet opens only when the factory can build a download from the track's
					// purchase data.
					DownloadFactory.createFromTrackPurchaseData(context, track)?.let {
						mainActivityCallbacks?.showBottomSheet(
								DownloadFilesSheetFragment.newInstance(it)
						)
					}

				}
				R.id.trackCartButton -> {
					mainActivityCallbacks?.showFragment(
							LicenseNavDialogFragment.newInstance(track as Media)
					)
				}
				R.id.trackMoreOptions -> {
					mainActivityCallbacks?.showBottomSheet(
							TrackMoreOptionsSheetFragment.newInstance(track)
					)
				}
			}
		}
	}

	override fun getLayoutRes(): Int {
		return LAYOUT_ID
	}

	companion object {
		private const val TAG = "TRACK_HOLDER"
		const val LAYOUT_ID = R.layout.recyclerview_track
	}

}
