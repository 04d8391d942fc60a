/*
 * Fills one video row with the title, the embedded video thumbnail, the musician credit and the
 * social actions, all from a single Video. update passes the activity, the video and the isFeed
 * flag on to the child views, and those views keep their own state.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.htmlFormat
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.databinding.ViewVideoItemBinding
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.views.components.RxDisposer

class VideoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ViewVideoItemBinding =
        ViewVideoItemBinding.inflate(context.layoutInflater, this, true)

    fun update(activity: Activity?, rxDisposer: RxDisposer, video: Video, isFeed: Boolean = false) {
        // Null when the activity is null or does not implement MainActivityCallbacks, and the
        // credit view still receives that null.
        val callbacks = activity as? MainActivityCallbacks

        binding.apply {

            titleTextView.text = video.details.title.htmlFormat()

            youTubeVideoView.update(activity, video, isFeed)

            // Feed rows credit the musician through the profile with an empty extra text. Other
            // rows pass the name, id and verified flag separately, and a missing display name
            // becomes an empty string.
            if (isFeed) {
                musicianVideoTextView.setMusicianBy(
                    callbacks,
                    video.details.musician.profile,
                    "",
                    Styles.appDefaultAuthorWhite(context)
                )
            } else {
                musicianVideoTextView.setMusician(
                    callbacks,
                    video.details.musician.displayName.orEmpty(),
                    video.details.musician.idV2,
                    video.details.musician.isVerified,
                    Styles.appDefaultAuthorWhite(context)
                )
            }

            socialActionsView.update(activity, video, rxDisposer = rxDisposer)
        }
    }

    companion object {
        private const val TAG = "VIDEO_ITEM_VIEW"
    }
}
