/*
 * Shows a playlist card with a cover, name, description and a musician label, and opens the
 * playlist's screen when the cover or the name is tapped. updatePlaylist stores the callbacks and
 * the id, styles the text for the SizeView and fills the cover and text. updatePlaylistMusician
 * fills the musician label and handleMusicianVisibility shows or hides it; neither depends on
 * updatePlaylist. onClick reads the stored id, looks up a fragment through ViewsWrapper and pushes
 * it through the callbacks.
 */
package com.galvoto.views.components.figma.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.databinding.ViewPlaylistBinding

class PlayListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs), View.OnClickListener {
    private val binding: ViewPlaylistBinding =
        ViewPlaylistBinding.inflate(context.layoutInflater, this, true)

    private var mainActivityCallbacks: MainActivityCallbacks? = null
    private var playListId: String? = null

    init {
        with(binding) {
            // The cover and the name both register here, and onClick gives them the same action.
            playlistImageView.setOnClickListener(this@PlayListView)
            playlistNameTextView.setOnClickListener(this@PlayListView)
        }
    }

    fun updatePlaylist(
        mainActivityCallbacks: MainActivityCallbacks?,
        avatar: Avatar?,
        name: String,
        description: String?,
        sizeView: SizeView,
        playListId: String
    ) {
        this.mainActivityCallbacks = mainActivityCallbacks
        // Stored as given, with no prefix added, and used by onClick for the fragment lookup.
        this.playListId = playListId
        with(binding) {
            applyStyleBySizeView(sizeView)
            // The cover is sized from sizeView and uses the playlist placeholder.
            playlistImageView.updateCover(
                avatar,
                R.drawable.ic_placeholder_playlist_88,
                sizeView = sizeView
            )
            // Always set, because name is non-null.
            playlistNameTextView.text = name
            playlistPriceTextView.apply {
                text = description
                // Hidden when the description is null or empty, so the card shrinks to its other
                // lines.
                visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Hands the data straight to the label view's setMusician, so it can be called before or after
     * updatePlaylist.
     */
    fun updatePlaylistMusician(
        mainActivityCallbacks: MainActivityCallbacks?,
        simpleMusicianLabelPresentation: SimpleMusicianLabelPresentation,
        sizeView: SizeView
    ) {
        this.binding.playlistMusicianTextView.setMusician(
            mainActivityCallbacks,
            simpleMusicianLabelPresentation,
            sizeView
        )
    }

    /**
     * EXTRA_SMALL and SMALL use the same small styles, and MEDIUM and LARGE share the full-size
     * ones.
     */
    private fun ViewPlaylistBinding.applyStyleBySizeView(sizeView: SizeView) {
        when (sizeView) {
            SizeView.EXTRA_SMALL -> {
                TextViewCompat.setTextAppearance(
                    playlistNameTextView,
                    R.style.playlistSmallNameTextView
                )
                TextViewCompat.setTextAppearance(
                    playlistPriceTextView,
                    R.style.playlistSmallPriceTextView
                )
            }
            SizeView.SMALL -> {
                TextViewCompat.setTextAppearance(
                    playlistNameTextView,
                    R.style.playlistSmallNameTextView
                )
                TextViewCompat.setTextAppearance(
                    playlistPriceTextView,
                    R.style.playlistSmallPriceTextView
                )
            }
            SizeView.MEDIUM, SizeView.LARGE -> {
                TextViewCompat.setTextAppearance(
                    playlistNameTextView,
                    R.style.playlistNameTextView
                )
                TextViewCompat.setTextAppearance(
                    playlistPriceTextView,
                    R.style.playlistPriceTextView
                )
            }
        }
    }

    /**
     * Each call sets the visibility explicitly, so a later call overrides an earlier one. The
     * label is hidden when the track belongs to the owner.
     */
    fun handleMusicianVisibility(isOwnerTrack: Boolean) {
        binding.playlistMusicianTextView.visibility = if (isOwnerTrack) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing before updatePlaylist has stored an id or when the lookup returns null. The
     * push passes no sponsored flag.
     */
    override fun onClick(v: View?) {
        playListId?.let { playListId ->
            ViewsWrapper.getFragmentByIdType(playListId)?.let { fragment ->
                when (v?.id) {
                    R.id.playlistNameTextView -> {
                        mainActivityCallbacks?.pushFragment(fragment)
                    }
                    R.id.playlistImageView -> {
                        mainActivityCallbacks?.pushFragment(fragment)
                    }
                    else -> {
                        // Ignored
                    }
                }
            }
        }

    }
}
