/*
 * Builds a bottom sheet of actions for one feed Media item passed in through the arguments.
 * newInstance parcels the media into the Bundle, onCreate reads it back, and loadOptions turns it
 * into sheet rows: a row to the media's own details screen, an optional row to its musician's
 * profile, a section spacer and a delete-repost row. Each navigation row pushes a details fragment
 * only when mainActivityCallbacks is a NavigationCallbacks, and otherwise does nothing. The delete
 * row goes through a SocialInteractionStore owned by this sheet. loadOptions relies on onCreate
 * having run first, because media is null until then.
 */
package com.galvoto.mobile.profile.sheets

import android.os.Bundle
import android.os.Parcelable
import com.galvoto.global.interfaces.NavigationCallbacks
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
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.models.Musician
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.views.store.SocialInteractionStore
import eu.davidea.flexibleadapter.items.IFlexible

class ProfileFeedSheetFragment: SimpleOptionsSheetFragment() {

    companion object {
        private const val KEY_MEDIA = "MEDIA_KEY"

        const val TAG: String = "PROFILE_FEED_SHEET_FRAG"
        private const val NAME = "ProfileFeedBottomSheet"

        /**
         * The media must be Parcelable at runtime, because the cast throws ClassCastException for
         * a Media type that is not.
         */
        fun newInstance(media: Media): ProfileFeedSheetFragment {
            return ProfileFeedSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_MEDIA, media as Parcelable)
                }
            }
        }
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    private var media: Media? = null

    /**
     * One store per sheet instance, used by the delete-repost row's action.
     */
    private var socialStore = SocialInteractionStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or key leaves media null, and loadOptions then returns an empty list.
        media = arguments?.getParcelable<Parcelable>(KEY_MEDIA) as Media?
    }

    override fun loadOptions(): MutableList<IFlexible<*>> {
        val options = mutableListOf<IFlexible<*>>()

        // Copying into a local val lets the type checks below smart-cast and gives the row lambdas
        // a non-null value to capture.
        val m = media ?: return options
        val musician: Musician? = m.musician()

        // The checks form an else-if chain, so the first matching type wins. A Media of none of
        // these five types gets no details row but still gets the artist and delete rows. Track
        // and Album also pass isSponsored to their screens.
        if (m is Track) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_music_note_01_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_track,
                        action = {
                            (mainActivityCallbacks as? NavigationCallbacks)?.pushFragment(
                                TrackDetailsFragment.newInstance(m.id, m.isSponsored)
                            )
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        } else if (m is Album) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_disk_02_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_album,
                        action = {
                            (mainActivityCallbacks as? NavigationCallbacks)?.pushFragment(
                                AlbumDetailsFragment.newInstance(m.id, m.isSponsored)
                            )
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        } else if (m is Photo) {
            // Photo, Video and Playlist open their screens by id alone.
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_image_01_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_photo,
                        action = {
                            (mainActivityCallbacks as? NavigationCallbacks)?.pushFragment(
                                PhotoDetailsFragment.newInstance(m.id)
                            )
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        } else if (m is Video) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_player_play_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_video,
                        action = {
                            (mainActivityCallbacks as? NavigationCallbacks)?.pushFragment(
                                VideoDetailsFragment.newInstance(m.id)
                            )
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        } else if (m is Playlist) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_playlist_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_playlist,
                        action = {
                            (mainActivityCallbacks as? NavigationCallbacks)?.pushFragment(
                                PlaylistDetailsFragment.newInstance(m.id)
                            )
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        // Added only when the media has a musician. The profile is opened by the musician's
        // reportID.
        musician?.let {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_user_01_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_artist,
                        action = {
                            (mainActivityCallbacks as? NavigationCallbacks)?.pushFragment(
                                ProfileDetailsFragment.newInstance(musician.reportID)
                            )
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        // The spacer separates navigation rows from the delete row. It is added even when no
        // navigation row precedes it.
        options.add(SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin))

        // Tapping this row requires the media to implement SocialInteractionInterface, because the
        // hard cast throws otherwise.
        options.add(
            OptionSheetHolder(
                Option(
                    R.drawable.ic_delete_trash_01_line_24,
                    R.color.appPrimaryColor,
                    R.string.lb_delete_repost,
                    action = {
                        socialStore.switchRepost(mainActivityCallbacks, m as SocialInteractionInterface)
                    }
                ),
                mainActivityCallbacks
            )
        )

        // Example: a Photo with a musician yields four rows in this order: go to photo, go to
        // artist, spacer, delete repost.
        return options
    }
}
