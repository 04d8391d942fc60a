/*
 * Renders the overview header for one album as a FlexibleAdapter item and handles its button taps.
 * bindViewHolder first hands the activity, queue callbacks and album to the ViewHolder, which
 * keeps them for its click handler. It then fills each bound view from the album. Taps on play,
 * cart and more options go through the activity's callback interfaces. Item identity rests only on
 * the album's idV2.
 */
package com.galvoto.mobile.details.holders

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.extensions.computeSpan
import com.galvoto.mobile.databinding.RecyclerviewAlbumOverviewBinding
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.sheets.AlbumMoreOptionsSheetFragment
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.licenses.LicenseNavDialogFragment
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

@Deprecated("deprecated remove after finish all details")
class AlbumOverviewHolder(
    private val activity: Activity?,
    private val fragment: Fragment,
    private val queueCallbacks: QueueCallbacks?,
    val album: Album
) : AbstractFlexibleItem<AlbumOverviewHolder.ViewHolder>() {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // This is null when the activity does not implement MainActivityCallbacks, and setMusician
        // then receives that null.
        val mainActivity = activity as? MainActivityCallbacks

        // This must run before any click, since the ViewHolder's album is lateinit and is read in
        // onClick.
        holder?.update(activity, queueCallbacks, album)

        val binding = holder?.binding ?: return
        val context = binding.root.context

        binding.backgroundView.computeColorsForImage(album.details.artwork?.thumb)

        binding.albumTitleView.bindPlayer(album)
        binding.albumImageView.updateAlbum(album, R.dimen.detailsOverviewImageSide.idToDimen(context))
        binding.musicianTextView.setMusician(
                mainActivity,
                album.details.musician.displayName,
                album.details.musician.idV2,
                album.details.musician.isVerified,
                Styles.appDefaultAuthor(context),
                true
        )
        binding.socialActionsView.update(activity, fragment, album)

        binding.playButton.bindPlayer(album.queueId)
        binding.bigCartButton.bindCart(album)

        binding.detailsExpandableTextView.apply {
            // An empty description hides the view, yet the text below is still computed and set.
            visibility = if (album.details.description.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.detailsExpandableTextView.text = album.details.description.computeSpan(
                activity,
                binding.detailsExpandableTextView,
                R.dimen.details_text_size.idToDimen(context),
                R.font.poppins_regular.idToFont(context),
                0.02f,
                Styles.detailsDescription(context)
            )

        binding.albumStatsView.setStats(album.details.numOfTracks, album.details.localTimestamp, album.stats.fans)
    }

    override fun getLayoutRes() = R.layout.recyclerview_album_overview

    /**
     * Items compare equal by album idV2 alone. Two items for the same album with different
     * activities, fragments or queue callbacks therefore count as the same item wherever equals is
     * used.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AlbumOverviewHolder
        if (album.idV2 != other.album.idV2) return false
        return true
    }

    /**
     * Hashes the same key that equals compares, so equal items always produce equal hash codes.
     */
    override fun hashCode(): Int {
        return album.idV2.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewAlbumOverviewBinding = RecyclerviewAlbumOverviewBinding.bind(view)

        private var activity: Activity? = null
        private var queueCallbacks: QueueCallbacks? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private lateinit var album: Album

        init {
            // Lets link spans in the description text respond to taps.
            binding.detailsExpandableTextView.movementMethod = LinkMovementMethod.getInstance()
            // The ViewHolder itself is the listener, so all three buttons are handled in onClick
            // below.
            binding.bigCartButton.setOnClickListener(this)
            binding.playButton.setOnClickListener(this)
            binding.moreOptionsButton.setOnClickListener(this)
        }

        fun update(activity: Activity?, queueCallbacks: QueueCallbacks?, album: Album) {
            this.album = album
            this.activity = activity
            this.queueCallbacks = queueCallbacks
            mainActivityCallbacks = activity as? MainActivityCallbacks
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.playButton -> {
                    // Nothing happens if there are no queue callbacks or they return no queue.
                    val localQueue = queueCallbacks?.getQueue(null) ?: return
                    val mainActivity = activity as? PlayerCallbacks

                    // If the album's queue is already the current one, the tap goes to the
                    // player's switchPlay. Otherwise the album's play callback runs and its queue
                    // is started as a new one.
                    if (BasePlayer.isCurrentQueue(album.queueId))
                        mainActivity?.player?.switchPlay()
                    else {
                        album.playCallback?.invoke()
                        mainActivity?.playNewQueue(localQueue)
                    }
                }
                // The cart and more-options taps do nothing when the activity does not implement
                // MainActivityCallbacks.
                R.id.bigCartButton -> mainActivityCallbacks?.showFragment(LicenseNavDialogFragment.newInstance(album))
                R.id.moreOptionsButton -> mainActivityCallbacks?.showBottomSheet(
                    AlbumMoreOptionsSheetFragment.newInstance(
                        album
                    )
                )
                else -> super.onClick(view)
            }
        }
    }

    companion object {

        private const val TAG = "ALBUM_OVERVIEW_HOLDER"
        @JvmField
        val LAYOUT_ID: Int = R.layout.recyclerview_album_overview
    }
}
