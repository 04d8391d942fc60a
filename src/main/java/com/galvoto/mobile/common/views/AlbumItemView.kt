/*
 * Renders one album row: title, musician line with a track count, cover, sponsored tag, social
 * actions and an optional more-options button. update fills every child view from the album and
 * must run before the more-options button is tapped, because onClick reads the album it stores.
 * The activity is kept only if it implements MainActivityCallbacks, which both the musician line
 * and the bottom sheet use.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToBoolean
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewAlbumItemBinding
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.sheets.AlbumMoreOptionsSheetFragment
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.views.components.RxDisposer

class AlbumItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG = "ALBUM_ITEM_VIEW"
    }

    /**
     * lateinit, so reading it before update has run throws, which makes onClick depend on a prior
     * update call.
     */
    private lateinit var album: Album
    private var mainActivityCallbacks: MainActivityCallbacks? = null

    private val binding: ViewAlbumItemBinding =
        ViewAlbumItemBinding.inflate(context.layoutInflater, this, true)

    init {
        binding.moreOptionsButton.setOnClickListener(this)
    }

    fun update(
        activity: Activity?,
        rxDisposer: RxDisposer,
        album: Album,
        hasMoreOptions: Boolean = false,
        isFeed: Boolean = false,
        isSponsored: Boolean = false
    ) {
        // Safe cast: a null activity or one that does not implement the callbacks leaves this
        // null, and tapping more options then does nothing.
        mainActivityCallbacks = (activity as? MainActivityCallbacks)
        this.album = album

        // Picks the singular or plural track label from numOfTracks.
        val musicianSubTitle = quantityFormatter(
            album.details.numOfTracks,
            context, R.string.lb_x_track, R.string.lb_x_tracks
        )

        binding.moreOptionsButton.visibility = if (hasMoreOptions) VISIBLE else GONE

        binding.titleTextView.bindPlayer(album, rxDisposer)

        // Feed rows use setMusicianBy and other lists use setMusician, with the same profile,
        // subtitle and default author style.
        if (isFeed) {
            binding.musicianAlbumTextView.setMusicianBy(
                mainActivityCallbacks,
                album.details.musician.profile,
                musicianSubTitle,
                Styles.appDefaultAuthor(context)
            )
        } else {
            binding.musicianAlbumTextView.setMusician(
                mainActivityCallbacks,
                album.details.musician.profile,
                musicianSubTitle,
                Styles.appDefaultAuthor(context)
            )
        }

        // INVISIBLE still reserves the tag's space in the layout, while the hidden more-options
        // button above is GONE and takes none.
        binding.addTagTextView.visibility = if (isSponsored) VISIBLE else INVISIBLE

        // One dimension sets both the cover's requested image size and its corner radius.
        binding.albumCover.updateAlbum(
            album,
            idToDimen(R.dimen.viewAlbumItemSizeSide, context)
        )

        binding.socialActionsView.update(
            activity,
            album,
            !idToBoolean(R.bool.isSmallDevice, context),
            rxDisposer = rxDisposer
        )
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.moreOptionsButton) {
            mainActivityCallbacks?.showBottomSheet(AlbumMoreOptionsSheetFragment.newInstance(album))
        }
    }
}
