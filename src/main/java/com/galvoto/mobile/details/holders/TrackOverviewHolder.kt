/*
 * Builds one list item that shows a single Track's overview card: artwork-tinted background,
 * title, musician, social actions, play, cart and download buttons, description, tags,
 * collaborators and stats. The item fills two child adapters from the track once, at construction.
 * Each bindViewHolder call first hands the activity and track to the ViewHolder through update,
 * then fills the bound views. The ViewHolder sets up its layout managers and click listeners once
 * per view. onClick reads the track and callbacks stored by the latest update, so a bind must
 * happen before any button can act.
 */
package com.galvoto.mobile.details.holders

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.extensions.computeSpan
import com.galvoto.mobile.databinding.RecyclerviewTrackOverviewBinding
import com.galvoto.mobile.downloads.FreeDownloadFragment
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.licenses.LicenseNavDialogFragment
import com.galvoto.mobile.queues.RelatedTracksQueue
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.views.holders.TagHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

@Deprecated("deprecated remove after finish all details")
class TrackOverviewHolder(private val activity: Activity?,
                          private val fragment: Fragment,
                          private val track: Track) : AbstractFlexibleItem<TrackOverviewHolder.ViewHolder>(), IHolder<Track> {

    /**
     * Holds at most two TagHolders, filled once in init; bindViewHolder attaches this same
     * instance to tagsRecyclerView on every bind.
     */
    private val tagsAdapter = GalvoToAdapter<IFlexible<*>>(listOf())

    private var collaboratorsAdapter = GalvoToAdapter<CollaboratorHolder>(listOf())
    /**
     * Set once in init; it is null when the activity does not implement MainActivityCallbacks, and
     * then every tag and collaborator holder receives null too.
     */
    private var mainCallbacks: MainActivityCallbacks? = null

    init {
        mainCallbacks = activity as? MainActivityCallbacks
        // take(2) keeps only the first two tags; a track with no tags leaves the adapter empty.
        val tagHolders = track.tags.take(2).map { TagHolder(mainCallbacks, it) }
        tagsAdapter.addItems(0, tagHolders)
        // A null collaborator list becomes an empty one, so isEmpty() later hides both the
        // collaborators label and its list.
        val collaboratorHolders = track.details.collaborators?.map { CollaboratorHolder(mainCallbacks, it) } ?: listOf()
        collaboratorsAdapter.addItems(0, collaboratorHolders)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        val freeDownload = track.details.isFreeDownload
        val callBacks = activity as? MainActivityCallbacks
        // Must run before the views are wired so the holder's onClick acts on this item's track
        // and activity rather than on one from a previously recycled bind.
        holder?.update(activity, track)
        holder?.binding?.apply {
            root.context.let { context ->
                val artworkJson = track.details.artwork
                backgroundView.computeColorsForImage(artworkJson?.thumb)
                trackImageView.updateTrack(track, R.dimen.detailsOverviewImageSide.idToDimen(context))
                trackTitleView.bindPlayer(track)
                musicianTextView.setMusician(
                    callBacks,
                    track.details.musician.displayName,
                    track.details.musician.idV2,
                    track.details.musician.isVerified,
                    Styles.trackAuthor(context),
                    true
                )
                socialActionsView.update(activity, fragment, track)
                playButton.bindPlayer(track)
                numOfCommentsTextView.bindComments(track.statsObs)
                // An empty description hides the view, but computeSpan still runs and assigns its
                // result as the text.
                detailsExpandableTextView.visibility =
                    if (track.details.description.isEmpty()) View.GONE else View.VISIBLE
                detailsExpandableTextView.text = track.details.description.computeSpan(
                    activity,
                    detailsExpandableTextView,
                    R.dimen.details_text_size.idToDimen(context),
                    R.font.poppins_regular.idToFont(context),
                    0.02f,
                    Styles.detailsDescription(context)
                )
                bigCartButton.bindCart(track)
                // Shown only when the track is marked as a free download, otherwise removed from
                // layout entirely with GONE.
                downloadButton.visibility = if (freeDownload) View.VISIBLE else View.GONE
                // With no licenses or a zero price, pin the download button to the container's start
                if (track.licenses.isEmpty() || track.minPrice_2 == 0.0) {
                    // clone copies the container's current constraints, so applyTo writes back
                    // only the two edits to the download button: its bottom link is dropped and
                    // its start is tied to the container's start.
                    ConstraintSet().apply {
                        clone(trackOverviewContainer)
                        clear(downloadButton.id, ConstraintSet.BOTTOM)
                        connect(
                            downloadButton.id,
                            ConstraintSet.START,
                            trackOverviewContainer.id,
                            ConstraintSet.START
                        )
                        applyTo(trackOverviewContainer)
                    }
                }

                tagsRecyclerView.adapter = tagsAdapter

                collaboratorsTextView.visibility =
                    if (collaboratorsAdapter.isEmpty()) View.GONE else View.VISIBLE
                // Visibility here mirrors collaboratorsTextView, so the label and the list appear
                // or hide together.
                collaboratorsRecyclerView?.apply {
                    this.adapter = collaboratorsAdapter
                    visibility = if (collaboratorsAdapter.isEmpty()) View.GONE else View.VISIBLE
                }
                trackStatsView.setStats(
                    track.stats.plays,
                    track.details.localTimestamp,
                    track.details.bpm,
                    track.details.keyNote?.value
                )
            }
        }
        // Called after the adapters are attached so both child lists redraw with the items added
        // in init.
        tagsAdapter.notifyDataSetChanged()
        collaboratorsAdapter.notifyDataSetChanged()
    }

    /**
     * Two items are equal when they are the same class and their tracks share idV2, even if other
     * track fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val that = other as? TrackOverviewHolder
        return this.model.idV2 == that?.model?.idV2
    }

    /**
     * Hashes the same idV2 that equals compares, so equal items always share a hash code.
     */
    override fun hashCode() = model.idV2.hashCode()

    companion object {
        private const val TAG = "TRACK_OVERVIEW_HOLDER"
        @JvmField
        val LAYOUT_ID = R.layout.recyclerview_track_overview
    }

    override fun getModel() = track

    override fun getLayoutRes() = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter) {
        /**
         * Created once per item view and reused on every bind of that view.
         */
        val binding = RecyclerviewTrackOverviewBinding.bind(view)

        /**
         * Assigned only by update, so a click handled before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var track: Track
        private var activity: Activity? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        /**
         * Runs once per created view, so layout managers and listeners are not re-added when the
         * holder is recycled.
         */
        init {
            binding.apply {
                root.context.let { context ->
                    collaboratorsRecyclerView.apply {
                        layoutManager = LinearLayoutManager(context).apply {
                            orientation = RecyclerView.HORIZONTAL
                        }
                    }
                    tagsRecyclerView.apply {
                        layoutManager = LinearLayoutManager(context).apply {
                            orientation = RecyclerView.HORIZONTAL
                        }
                    }
                    detailsExpandableTextView.movementMethod = LinkMovementMethod.getInstance()

                    // The holder itself listens to these four buttons; onClick dispatches them by
                    // view id.
                    bigCartButton.setOnClickListener(this@ViewHolder)
                    downloadButton.setOnClickListener(this@ViewHolder)
                    playButton.setOnClickListener(this@ViewHolder)
                    moreOptionsButton.setOnClickListener(this@ViewHolder)
                }
            }
        }

        fun update(activity: Activity?, track: Track) {
            this.track = track
            this.activity = activity
            // Null when the activity is not MainActivityCallbacks, which makes the cart, download
            // and more-options clicks do nothing.
            mainActivityCallbacks = activity as? MainActivityCallbacks
        }

        override fun onClick(view: View?) {
            // Any click whose id is not one of the four buttons falls through to
            // FlexibleViewHolder's own handling.
            when (view?.id) {
                R.id.bigCartButton -> mainActivityCallbacks?.showFragment(
                    LicenseNavDialogFragment.newInstance(track)
                )
                R.id.downloadButton -> mainActivityCallbacks?.pushFragment(FreeDownloadFragment.newInstance(track))
                R.id.moreOptionsButton -> mainActivityCallbacks?.showBottomSheet(
                    TrackMoreOptionsSheetFragment.newInstance(track)
                )
                // If the activity is not PlayerCallbacks, callback is null and neither branch has
                // any effect.
                R.id.playButton -> {
                    val callback = activity as? PlayerCallbacks
                    // When this track is already the current playable one, the tap toggles play
                    // and pause; otherwise it starts a new RelatedTracksQueue built from the
                    // track's idV2, with the track itself as the only list entry.
                    if (BasePlayer.isCurrentPlayable(track)) {
                        callback?.player?.switchPlay()
                    } else {
                        callback?.playNewQueue(RelatedTracksQueue(track.idV2, track, listOf(track)))
                    }
                }
                else -> super.onClick(view)
            }
        }
    }

}
