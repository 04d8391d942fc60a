/*
 * A bottom sheet of actions for one post on a profile feed. It lets the user pin or unpin the
 * post, hide or unhide it, and open the details screen for the media attached to it. newInstance
 * packs the post ID, its current pinned and hidden state and the media into the fragment
 * arguments. loadOptions reads them back to build the rows. The pin and hide rows call
 * SocialMediaStore and forward each successful result to a shared PublishSubject in the companion
 * object, so other screens can react without holding a reference to the sheet.
 */
package com.galvoto.mobile.profile.sheets

import android.os.Bundle
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.mobile.R
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.details.photo.PhotoDetailsFragment
import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.details.video.VideoDetailsFragment
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.views.store.SocialMediaStore
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class ProfileFeedPinHideSheetFragment: SimpleOptionsSheetFragment() {

    /**
     * tagName and propertyName satisfy SimpleOptionsSheetFragment and come from the companion
     * constants below.
     */
    override val tagName = TAG
    override val propertyName = NAME
    private val isPrivateFlag = false

    /**
     * Each sheet instance creates its own SocialMediaStore, and every pin or hide request made
     * from this sheet goes through it.
     */
    private var socialMediaStore = SocialMediaStore()

    companion object {
        private const val NAME = "ProfileFeedPinHideBottomSheet"

        private const val KEY_FEED_ID = "FEED_ID_KEY"
        private const val KEY_IS_PINNED = "IS_PINNED_KEY"
        private const val KEY_IS_HIDDEN = "IS_HIDDEN_KEY"
        private const val KEY_MEDIA = "MEDIA_KEY"

        const val TAG = "PROFILE_FEED_PH_SHEET_FRAG"

        // These subjects live on the companion, so they are shared across all instances in the
        // process. Since they are PublishSubjects, a subscriber only receives results emitted
        // after it subscribes, and nothing is replayed.
        val onPostPinChanged: PublishSubject<Pair<Int, Boolean>> = PublishSubject.create()
        val onPostHiddenChanged: PublishSubject<Pair<Int, Boolean>> = PublishSubject.create()

        // The pinned and hidden flags are a snapshot taken by the caller. The sheet does not
        // refresh them, so the labels and actions reflect the state at creation time.
        fun newInstance(feedID: Int, isPinned: Boolean, isHidden: Boolean, media: Media): ProfileFeedPinHideSheetFragment {
            val fragment = ProfileFeedPinHideSheetFragment()

            val bundle = Bundle()
            bundle.putInt(KEY_FEED_ID, feedID)
            bundle.putBoolean(KEY_IS_PINNED, isPinned)
            bundle.putBoolean(KEY_IS_HIDDEN, isHidden)
            bundle.putParcelable(KEY_MEDIA, media)
            fragment.arguments = bundle

            return fragment
        }

        // Builds a ProfileFeedSheetFragment that carries only the media under this class's media
        // key. The arguments hold no feed ID or pinned or hidden flags.
        fun newInstance(media: Media): ProfileFeedSheetFragment {
            val fragment = ProfileFeedSheetFragment()

            val bundle = Bundle()
            bundle.putParcelable(KEY_MEDIA, media)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Backed by a constant false, so this sheet always reports itself as not private.
     */
    override val isPrivate: Boolean get() = isPrivateFlag

    /**
     * Returns an empty list if there is no signed-in user or the arguments are incomplete.
     * Otherwise the order is pin row, hide row, a section spacer, then at most one navigation row.
     */
    override fun loadOptions(): MutableList<IFlexible<*>> {
        val options = mutableListOf<IFlexible<*>>()

        val userId = MainUser.getUser()?.id ?: return options
        // A missing key yields the default -1, which is treated as absent. For example, a bundle
        // holding only the media key gives -1 here, so the sheet shows no rows.
        val feedID = arguments?.getInt(KEY_FEED_ID, -1)
        if (feedID == null || feedID == -1) return options

        // Bundle.getBoolean returns false for a missing key, so these elvis returns only fire when
        // arguments itself is null.
        val isPinned = arguments?.getBoolean(KEY_IS_PINNED) ?: return options
        val isHidden = arguments?.getBoolean(KEY_IS_HIDDEN) ?: return options
        val media = arguments?.getParcelable<Media>(KEY_MEDIA) ?: return options

        val pinOptionText = if (isPinned) R.string.lb_unpin_post else R.string.lb_pin_post
        val pinOptionIcon = if (isPinned) R.drawable.ic_pin_solid_24 else R.drawable.ic_pin_line_24
        // Whether the post is pinned picks the label, icon and tint together: warning tint with a
        // solid icon when pinned, primary tint with an outline icon when not.
        val pinOptionColor = if (isPinned) R.color.appWarningColor else R.color.appPrimaryColor

        val hideOptionText = if (isHidden) R.string.lb_unhide_post else R.string.lb_hide_post
        val hideOptionIcon = if (isHidden) R.drawable.ic_eye_visible_01_line_24 else R.drawable.ic_eye_not_visible_01_line_24
        val hideOptionColor = R.color.appPrimaryColor

        val pinOption = Option(startIconRes = pinOptionIcon, tintColorRes = pinOptionColor, titleRes = pinOptionText
        ) {
            // isPinned is captured when the option is built, so the tap performs the opposite of
            // the state passed in. A second tap on the same rows without rebuilding would repeat
            // the same request.
            if (isPinned) {
                socialMediaStore.unPinFeedPost(userId, feedID)
                    .subscribe(
                        SuccessAndDisposeSingleObserver(
                            TAG,
                            "unPinFeedPost",
                            { onPostPinChanged.onNext(it) }
                        )
                    )
            } else {
                socialMediaStore.pinFeedPost(userId, feedID)
                    .subscribe(
                        SuccessAndDisposeSingleObserver(
                            TAG,
                            "pinFeedPost",
                            { onPostPinChanged.onNext(it) }
                        )
                    )
            }
        }

        // Built like the pin option, except the tint is always the primary color whether or not
        // the post is hidden.
        val hideOption = Option(
                startIconRes = hideOptionIcon,
                tintColorRes = hideOptionColor,
                titleRes = hideOptionText
        ) {
            // The success value from the store is forwarded unchanged to onPostHiddenChanged; this
            // sheet does not inspect it.
            if (isHidden) {
                socialMediaStore.unHideFeedPost(userId, feedID)
                    .subscribe(
                        SuccessAndDisposeSingleObserver(
                            TAG,
                            "unHideFeedPost",
                            { onPostHiddenChanged.onNext(it) }
                        )
                    )
            } else {
                socialMediaStore.hideFeedPost(userId, feedID)
                    .subscribe(
                        SuccessAndDisposeSingleObserver(
                            TAG,
                            "hideFeedPost",
                            { onPostHiddenChanged.onNext(it) }
                        )
                    )
            }
        }

        // Each row holder receives mainActivityCallbacks as it is when loadOptions runs.
        options.add(OptionSheetHolder(pinOption, mainActivityCallbacks))
        options.add(OptionSheetHolder(hideOption, mainActivityCallbacks))

        // The spacer separates the pin and hide rows from the navigation row that follows. It is
        // added even when no navigation row matches.
        options.add(SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin))

        // Only the first matching media subtype adds a row. A Media of any other subtype gets no
        // navigation row. Each navigation action checks mainActivityCallbacks again at tap time
        // and does nothing when it is null.
        if(media is Track) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_music_note_01_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_track,
                        action = {
                            if (mainActivityCallbacks == null) return@Option
                            mainActivityCallbacks?.pushFragment(
                                TrackDetailsFragment.newInstance(
                                    media.id,
                                    media.isSponsored
                                )
                            )
                        }),
                    mainActivityCallbacks
                )
            )
        } else if(media is Album) {
            // Like Track, the album details screen receives both the ID and the isSponsored flag.
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_disk_02_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_album,
                        action = {
                            if (mainActivityCallbacks == null) return@Option
                            mainActivityCallbacks?.pushFragment(
                                AlbumDetailsFragment.newInstance(
                                    media.id,
                                    media.isSponsored
                                )
                            )
                        }),
                    mainActivityCallbacks
                )
            )
        } else if(media is Photo) {
            // Photo, Video and Playlist details screens receive only the media ID.
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_image_01_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_photo,
                        action = {
                            if (mainActivityCallbacks == null) return@Option
                            mainActivityCallbacks?.pushFragment(PhotoDetailsFragment.newInstance(media.id))
                        }),
                    mainActivityCallbacks
                )
            )
        } else if(media is Video) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_player_play_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_video,
                        action = {
                            if (mainActivityCallbacks == null) return@Option
                            mainActivityCallbacks?.pushFragment(VideoDetailsFragment.newInstance(media.id))
                        }),
                    mainActivityCallbacks
                )
            )
        } else if(media is Playlist) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_playlist_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_playlist,
                        action = {
                            if (mainActivityCallbacks == null) return@Option
                            mainActivityCallbacks?.pushFragment(PlaylistDetailsFragment.newInstance(media.id))
                        }),
                    mainActivityCallbacks
                )
            )
        }

        // The caller receives the list as built. Its length is zero when a guard failed, otherwise
        // three or four.
        return options
    }
}
