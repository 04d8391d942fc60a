/*
 * A list row for a Playlist that shows a cover, a title bound to the player, social actions, a
 * musician line with a track count and an optional more-options button. update must run before the
 * button can be clicked, because onClick reads the lateinit playlist and would throw if it were
 * unset. The activity is cast to MainActivityCallbacks. This gives the musician line and the
 * options sheet their callbacks, or null when the activity does not implement them. isFeed chooses
 * between the two musician line formats, which both take the same arguments.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewPlaylistItemBinding
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.sheets.PlaylistMoreOptionsSheetFragment
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.views.components.RxDisposer

class PlaylistItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {

    private val binding = ViewPlaylistItemBinding.inflate(context.layoutInflater, this, true)
    /**
     * This is null when the activity is null or does not implement MainActivityCallbacks. Clicks
     * then open nothing.
     */
    private var mainActivityCallbacks: MainActivityCallbacks? = null
    private lateinit var playlist: Playlist

    init {
        // The listener is registered once here, and this view handles the click itself in onClick.
        binding.moreOptionsButton.setOnClickListener(this)
    }

    fun update(
        activity: Activity?,
        rxDisposer: RxDisposer,
        playlist: Playlist,
        hasMoreOptions: Boolean = false,
        isFeed: Boolean = false
    ) {
        this.mainActivityCallbacks = activity as? MainActivityCallbacks
        this.playlist = playlist

        // numOfTracks is formatted with both the single and plural track string resources.
        val tracksSize = playlist.numOfTracks.quantityFormatter(
            context, R.string.lb_x_track, R.string.lb_x_tracks
        )

        // cover
        binding.moreOptionsButton.visibility = if (hasMoreOptions) View.VISIBLE else View.GONE
        // The cover size comes from a dimension resource, and that value is passed on as the
        // artwork size.
        binding.playlistCover.updatePlaylist(playlist, R.dimen.viewPlaylistItemSizeSide.idToDimen(context))
        // Title
        binding.titleTextView.bindPlayer(playlist, rxDisposer)
        // SocialActionsView
        val socialActionsView = binding.socialActionsView
        socialActionsView.update(
            activity,
            playlist,
                rxDisposer = rxDisposer
        )
        // Visibility is reset on every update, so a reused row always shows its social actions.
        socialActionsView.visibility = View.VISIBLE
        // Feed rows use setMusicianBy and other rows use setMusician. Both get the same callbacks,
        // profile, track text and default author style.
        if (isFeed) {
            binding.musicianPlaylistTextView.setMusicianBy(
                mainActivityCallbacks,
                playlist.profile,
                tracksSize,
                Styles.appDefaultAuthor(context)
            )
        } else {
            binding.musicianPlaylistTextView.setMusician(
                mainActivityCallbacks,
                playlist.profile,
                tracksSize,
                Styles.appDefaultAuthor(context)
            )
        }
    }

    override fun onClick(v: View?) {
        // Only the more-options id is handled. A null view or any other id falls through without
        // action.
        when (v?.id) {
            R.id.moreOptionsButton -> {
                // The sheet is built from the playlist stored by the latest update.
                mainActivityCallbacks?.showBottomSheet(PlaylistMoreOptionsSheetFragment.newInstance(playlist))
            }
        }
    }

    companion object {
        private const val TAG = "PLAYLIST_ITEM_VIEW"
    }
}
