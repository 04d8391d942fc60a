/*
 * Provides a form for creating a new playlist or editing an existing one, with a name field, a
 * public/private choice, a square artwork picker and a save button. update must run before the
 * save button does anything, because it stores the callbacks that onClick later reads.
 * showProgress and removeProgress turn a spinner on the artwork picker on and off.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.api.app.enums.FileType
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.FragmentCreatePlaylistBinding
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.models.files.FileSettings
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageSettings
import java.util.Locale

/**
 * Custom playlist view to create playlist
 */
class PlaylistCreateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs), View.OnClickListener {

    private val binding: FragmentCreatePlaylistBinding = FragmentCreatePlaylistBinding
        .inflate(context.layoutInflater, this, true)

    /**
     * Image rules passed to the artwork picker: square images of at least 500×500, with 1500×1500
     * preferred.
     */
    private val fileSettings = FileSettings(
        id = R.string.lb_upload_picture,
        assetFileType = FileType.IMAGE,
        imageSettings = ImageSettings(
            minimumWidth = 500,
            minimumHeight = 500,
            preferredWidth = 1500,
            preferredHeight = 1500,
            aspectRatioX = 1.0,
            aspectRatioY = 1.0,
            mustBeSquare = true),
        true
    )

    private var playlist: Playlist? = null
    private var trackId: Int? = null

    private var handleSaveAction: (() -> Unit)? = null
    private var handleDeleteAction: (() -> Unit)? = null

    init {

        binding.playlistCreateSaveButton.setOnClickListener(this)
        binding.playlistCreateNameEditText.setOnClickListener(this)

    }

    /**
     * Fills the form for one of two modes. A non-null playlist means editing: its title and
     * privacy are shown and the button reads save. A null playlist means creating: public is
     * preselected and the button reads create. The callbacks replace any set by an earlier call.
     */
    fun update(mainActivityCallbacks: MainActivityCallbacks?, playlist: Playlist?, trackId: Int? = null, avatar: Avatar? = null,
               handleSaveAction: (() -> Unit)?, handleDeleteAction: (() -> Unit)?) {

        this.playlist = playlist
        this.trackId = trackId
        this.handleSaveAction = handleSaveAction
        this.handleDeleteAction = handleDeleteAction

        // Artwork is first taken from the playlist. In create mode with a trackId, it is replaced
        // by the avatar further down.
        binding.playlistCreateImageView.updateArtwork(playlist?.artwork)

        binding.playlistCreateImageView.update(mainActivityCallbacks, fileSettings)

        // A null playlist, or an isPrivate that is not true, selects the public button.
        val privacyChecked = if(playlist?.isPrivate == true) {
            R.id.playlistCreatePrivateRadioButton
        } else {
            R.id.playlistCreatePublicRadioButton
        }

        if(playlist != null) {

            binding.playlistCreateSaveButton.text = idToString(R.string.lb_save, context)

            binding.playlistCreateNameEditText.setText(playlist.title)
            binding.playlistCreatePrivacyRadioGroup.check(privacyChecked)
        }
        else {
            binding.playlistCreatePrivacyRadioGroup.check(R.id.playlistCreatePublicRadioButton)

            binding.playlistCreateSaveButton.text = idToString(R.string.lb_create, context)

            // The avatar is applied only when trackId is non-null; otherwise the avatar argument
            // is ignored.
            trackId?.also {
                binding.playlistCreateImageView.updateArtwork(avatar)
            }

            // Capitalises only the first character, so a label starting "private" becomes
            // "Private". The radio labels are rewritten only in create mode, so in edit mode they
            // keep the layout's text.
            binding.playlistCreatePrivateRadioButton.text = idToString(R.string.lb_private, context).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            binding.playlistCreatePublicRadioButton.text = idToString(R.string.lb_public, context).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }

    }

    /**
     * The check means repeated calls show the spinner only once.
     */
    fun showProgress() {
        if(!binding.playlistCreateImageView.isProgressShowing()) {
            binding.playlistCreateImageView.showProgress()
        }
    }

    /**
     * Removes the spinner on the artwork picker, ending what showProgress started.
     */
    fun removeProgress() {
        binding.playlistCreateImageView.dismissProgress()
    }

    /**
     * Only the save button is handled. Clicks on the name field fall through, and a save click
     * does nothing if update has not yet set a callback.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.playlistCreateSaveButton -> handleSaveAction?.invoke()
        }
    }

    companion object {
        private const val TAG = "SOCIAL_DETAILS_ACTIONS"
    }

}
