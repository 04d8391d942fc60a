/*
 * Renders the header of a feed entry, which holds the author's avatar, a clickable sentence naming
 * the author, the kind of media and how long ago it was posted, pin and hide status icons, and a
 * more-options button. setHeaderInfo must run before the view is useful, because it stores the
 * activity, feed and media that onClick later reads. Taps on the author name and the media word
 * push fragments through MainActivityCallbacks. The options button opens a bottom sheet that
 * depends on whether the signed-in user created the post.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.fragments.FilteredFragment
import com.galvoto.global.extensions.formatSpan
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.extensions.timeWithAgoShort
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewFeedItemHeaderBinding
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.details.photo.PhotoDetailsFragment
import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.details.video.VideoDetailsFragment
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Feed
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.feed.sheets.AlbumMoreOptionsSheetFragment
import com.galvoto.mobile.feed.sheets.PhotoMoreOptionsSheetFragment
import com.galvoto.mobile.feed.sheets.PlaylistMoreOptionsSheetFragment
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.feed.sheets.VideoMoreOptionsSheetFragment
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.mobile.profile.sheets.ProfileFeedPinHideSheetFragment
import com.galvoto.mobile.profile.sheets.ProfileFeedSheetFragment
import com.galvoto.mobile.sound_kits.SoundKitDetailsFragment
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.mobile.sound_kits.sheets.SoundKitMoreOptionsSheetFragment
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import me.gujun.android.span.span
import me.gujun.android.span.style

class FeedItemHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {
    /**
     * Inflates with attachToRoot true, so the layout becomes this view's children; init touches it
     * first, so inflation happens during construction.
     */
    private val binding by lazy {
        ViewFeedItemHeaderBinding.inflate(context.layoutInflater, this, true)
    }

    /**
     * Author name and media word use this style; it differs from normalStyle only in text color,
     * and both are resolved lazily from resources on first use.
     */
    private val highlightStyle by lazy {
        style {
            setTextColor(R.color.appPrimaryColor.idToColor(context))
            setTypeface(R.font.poppins_medium.idToFont(context))
            setTextSize(R.dimen.default_author_text_size.idToDimen(context))
        }
    }
    private val normalStyle by lazy {
        style {
            setTextColor(R.color.appSecondaryColor.idToColor(context))
            setTypeface(R.font.poppins_medium.idToFont(context))
            setTextSize(R.dimen.default_author_text_size.idToDimen(context))
        }
    }
    /**
     * Set on every setHeaderInfo call and read by onClick; null until the first bind.
     */
    private var activity: Activity? = null
    private var feed: Feed? = null
    private var media: Media? = null

    /**
     * Stays null when the activity does not implement MainActivityCallbacks, and then span taps
     * and the options button do nothing.
     */
    private var mainActivityCallbacks: MainActivityCallbacks? = null

    init {
        binding.moreOptionsImageButton.setOnClickListener(this)
        // Without LinkMovementMethod the click spans built in setHeaderInfo would draw but would
        // not react to taps.
        binding.releasedTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Rebinding replaces all state and resets both status icons on every path, so a recycled view
     * shows no leftovers from an earlier feed.
     */
    fun setHeaderInfo(activity: Activity?, feed: Feed, profile: ProfileEssential) {
        this.activity = activity
        mainActivityCallbacks = if (activity is MainActivityCallbacks)
            activity
        else
            null

        this.feed = feed
        // The avatar is updated before the stream check, so it appears even for entries without a
        // stream.
        binding.musicianImageView.updateMusician(
            mainActivityCallbacks, profile.idV2, profile.avatar,
            R.dimen.view_feed_item_header_profile_side.idToDimen(context), true
        )
        // Without a stream, the text and status icons are cleared before returning.
        val stream = feed.stream ?: run {
            // Clears media so that no media from an earlier bind stays on this view.
            media = null
            binding.releasedTextView.text = ""
            binding.statusIconImageView.visibility = View.GONE
            binding.statusHideImageView.visibility = View.GONE
            return
        }
        media = stream

        var dateMessage = ""
        var pronoun = ""

        // The template is chosen by stream type and repost flag; for example, a reposted Album
        // gets lb_reposted_an_album_date with the word from lb_album, and an original Track gets
        // lb_released_a_track_date with lb_track.
        if (stream is Track) {
            dateMessage = if (feed.isRepost)
                R.string.lb_reposted_a_track_date.idToString(context)
            else
                R.string.lb_released_a_track_date.idToString(context)
            pronoun = R.string.lb_track.idToString(context)
        } else if (stream is Album) {
            dateMessage = if (feed.isRepost)
                R.string.lb_reposted_an_album_date.idToString(context)
            else
                R.string.lb_released_an_album_date.idToString(context)
            pronoun = context.getString(R.string.lb_album)
        } else if (stream is Video) {
            dateMessage = if (feed.isRepost)
                R.string.lb_reposted_a_video_date.idToString(context)
            else
                R.string.lb_released_a_video_date.idToString(context)
            pronoun = context.getString(R.string.lb_video)
        } else if (stream is Photo) {
            dateMessage = if (feed.isRepost)
                R.string.lb_reposted_a_photo_date.idToString(context)
            else
                R.string.lb_released_a_photo_date.idToString(context)
            pronoun = context.getString(R.string.lb_photo)
        } else if (stream is Playlist) {
            dateMessage = if (feed.isRepost)
                R.string.lb_reposted_a_playlist_date.idToString(context)
            else
                R.string.lb_released_a_playlist_date.idToString(context)
            pronoun = context.getString(R.string.lb_playlist)
        } else if (stream is SoundKit) {
            dateMessage = if (feed.isRepost)
                R.string.lb_reposted_a_photo_date.idToString(context)
            else
                R.string.lb_released_a_photo_date.idToString(context)
            pronoun = context.getString(R.string.lb_sound_kit)
        }

        // formatSpan receives the name span, the author's verified flag, the base style, the
        // media-word span and the time span in that order, and the chosen template decides where
        // each part lands.
        val span = dateMessage.formatSpan(
            context,
            span {
                // Non-breaking spaces keep a multi-word name such as "Ana Lima" on one line
                // instead of wrapping it in the middle.
                setText(profile.displayName.replace(" ", "\u00A0"))
                setStyle(highlightStyle)
                // The profile screen is opened with the author's idV2 prefixed by "MR", so an idV2
                // of 42 becomes "MR42".
                setOnClick { mainActivityCallbacks?.pushFragment(ProfileDetailsFragment.newInstance("MR${profile.idV2}")) }
            },
            listOf(profile.isVerified),
            normalStyle,
            span {
                setText(pronoun)
                setStyle(highlightStyle)
                // Resolves the detail screen when the span is tapped, using the stream captured at
                // bind time. Track and Album also pass their sponsored flag, and any other type
                // leaves the fragment null so nothing is pushed.
                setOnClick {
                    var fragment: FilteredFragment<*, *>? = null
                    when (stream) {
                        is Photo -> {
                            fragment = PhotoDetailsFragment.newInstance(stream.id)
                        }
                        is Playlist -> {
                            fragment = PlaylistDetailsFragment.newInstance(stream.id)
                        }
                        is Video -> {
                            fragment = VideoDetailsFragment.newInstance(stream.id)
                        }
                        is Track -> {
                            fragment = TrackDetailsFragment.newInstance(stream.id, stream.isSponsored)
                        }
                        is Album -> {
                            fragment = AlbumDetailsFragment.newInstance(stream.id, stream.isSponsored)
                        }
                        is SoundKit -> {
                            fragment = SoundKitDetailsFragment.newInstance(stream.id)
                        }
                    }
                    fragment?.let { mainActivityCallbacks?.pushFragment(it) }
                }
            },
            span {
                // Uses the creator's local timestamp in short relative form, not the time of the
                // feed entry itself.
                setText(feed.creator.localTimestamp.timeWithAgoShort(context))
                setStyle(normalStyle)
            }
        )

        // The pin icon is tinted with the secondary color so it matches the surrounding normal
        // text.
        binding.statusIconImageView.apply {
            if (feed.isPinned) {
                visibility = View.VISIBLE
                setImageDrawable(
                    R.drawable.ic_pin_solid_24.idToDrawable(context)?.tintColor(
                        R.color.appSecondaryColor.idToColor(context)
                    )
                )
            } else {
                visibility = View.GONE
            }
        }

        // The hide icon shows only for hidden entries and is set with GONE otherwise, so it takes
        // no room beside the pin icon.
        binding.statusHideImageView.apply {
            if (feed.isHidden) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_eye_not_visible_01_line_24)
            } else {
                visibility = View.GONE
            }
        }

        // The text is assigned after the icons, at the end of the successful path; the early
        // return above sets it to empty instead.
        binding.releasedTextView.text = span
    }

    /**
     * Reads state from the last setHeaderInfo call and returns early if no feed was bound or the
     * feed has no stream.
     */
    override fun onClick(v: View?) {
        val feed = feed ?: return
        val stream = feed.stream ?: return
        // Despite its name, this is the activity cast to the callbacks interface, and it is null
        // when the activity doesn't implement it.
        val context = activity as? MainActivityCallbacks
        var moreOptionsSheet: SimpleOptionsSheetFragment? = null
        when (v?.id) {
            R.id.moreOptionsImageButton -> {
                // Generic per-type sheets are used when the post is sponsored, no user is signed
                // in, or the creator differs from the user; for example, creator idV2 "42" against
                // user id "7" on a Track opens TrackMoreOptionsSheetFragment.
                if (feed.isSponsored || MainUser.getUser() == null || feed.creator.idV2 != MainUser.getUser()?.id) {
                    moreOptionsSheet = when (stream) {
                        is Track -> {
                            TrackMoreOptionsSheetFragment.newInstance(stream)
                        }
                        is Album -> {
                            AlbumMoreOptionsSheetFragment.newInstance(stream)
                        }
                        is Photo -> {
                            PhotoMoreOptionsSheetFragment.newInstance(stream)
                        }
                        is Video -> {
                            VideoMoreOptionsSheetFragment.newInstance(stream)
                        }
                        is SoundKit -> {
                            SoundKitMoreOptionsSheetFragment.newInstance(stream)
                        }
                        is Playlist -> {
                            PlaylistMoreOptionsSheetFragment.newInstance(stream)
                        }
                        else -> {
                            null
                        }
                    }
                } else {
                    // The creator's own reposts get ProfileFeedSheetFragment, while the creator's
                    // original posts get the pin/hide sheet seeded with the current isPinned and
                    // isHidden flags.
                    if (feed.isRepost) {
                        moreOptionsSheet = ProfileFeedSheetFragment.newInstance(stream)
                    } else {
                        moreOptionsSheet = ProfileFeedPinHideSheetFragment.newInstance(
                            feed.id,
                            feed.isPinned,
                            feed.isHidden,
                            stream
                        )
                    }
                }
                // A sheet is shown only when one was built and the activity provides callbacks, so
                // an unknown stream type or a plain activity opens nothing.
                moreOptionsSheet?.let { context?.showBottomSheet(it) }
            }
        }
    }

    companion object {
        private const val TAG = "FeedItemHeaderView"
    }
}
