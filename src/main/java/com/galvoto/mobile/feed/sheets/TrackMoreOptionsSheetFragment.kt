/*
 * Builds the "more options" bottom sheet for a single track and turns each menu row into a
 * navigation, dialog, event or recording action. The companion's factories place the media object,
 * or an id, plus two boolean flags into the fragment arguments. onCreate reads them, then
 * loadTrack fetches the track when only an id was given and appends the header and rows once it
 * arrives. loadOptions builds the row list from the current data and the flags. Rows for removing
 * from playlist and recording report back through the shared onRemoveFromPlaylist subject and
 * handleRecordButton.
 */
package com.galvoto.mobile.feed.sheets

import android.os.Bundle

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.mainuser.utils.PurchasedTracksManager
import com.galvoto.mobile.common.extensions.pausePlayer
import com.galvoto.mobile.common.sheets.MoreOptionsSheetFragment
import com.galvoto.mobile.details.fans.FansFragment
import com.galvoto.mobile.details.models.TypeMedia
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.downloads.FreeDownloadFragment
import com.galvoto.mobile.feed.TrackStore
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.lyrics.LyricsPadFragment
import com.galvoto.mobile.player.utils.VolocoUtils
import com.galvoto.mobile.playlists.dialogs.PlaylistNavDialogFragment
import com.galvoto.mobile.voloco.VolocoGetStartedNavFragment
import com.galvoto.mobile.voloco.models.SimpleVolocoItemData
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.models.interfaces.EventCustomization
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.menus.Option
import com.galvoto.models.player.Playable
import com.galvoto.search.models.TrackSearch
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.support.report.ReportNavDialogFragment
import com.galvoto.support.report.models.ReportHeader
import com.galvoto.views.store.AlgoliaEventStore

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Specialises the generic options sheet for MediaInterface items, so data may hold a Track, a
 * TrackSearch or a fetched result.
 */
class TrackMoreOptionsSheetFragment: MoreOptionsSheetFragment<MediaInterface>() {

    companion object {
        private const val NAME = "TrackMoreOptionsSheet"
        const val TAG = "TRACK_OPT_SHEET_FRAG"
        /**
         * Argument key that enables the "remove from playlist" row; only the four-argument
         * newInstance sets it.
         */
        private const val KEY_AVAILABLE = "AVAILABLE_KEY"
        /**
         * Argument key that enables the "go to fans" row; only newInstanceFromDetails sets it.
         */
        private const val KEY_AVAILABLE_FAN = "AVAILABLE_FAN_KEY"

        /**
         * Shared by every instance of the sheet through the companion, so a subscriber receives
         * the objectId of whichever sheet's remove row was tapped. As a PublishSubject, it
         * delivers only to observers subscribed at the moment of emission.
         */
        val onRemoveFromPlaylist = PublishSubject.create<String>()

        /**
         * All other factories end here, so the arguments are always set before onCreate reads
         * them.
         */
        fun newInstance(bundle: Bundle): TrackMoreOptionsSheetFragment {
            val sheetFragment = TrackMoreOptionsSheetFragment()
            sheetFragment.arguments = bundle
            return sheetFragment
        }

        /**
         * Builds its arguments with getBundle and adds no flags, so both optional rows stay
         * hidden.
         */
        fun newInstance(track: Track, volocoFromType: VolocoFromType = VolocoFromType.TRACK_DETAILS): TrackMoreOptionsSheetFragment {
            return newInstance(getBundle(track))
        }

        fun newInstance(track: TrackSearch, volocoFromType: VolocoFromType = VolocoFromType.TRACK_DETAILS): TrackMoreOptionsSheetFragment {
            val bundle = Bundle()
            // Uses the same "MEDIA_KEY" that onCreate reads into data, so a search result needs no
            // fetch.
            bundle.putParcelable("MEDIA_KEY", track)
            return newInstance(bundle)
        }

        /**
         * onCreate leaves data null when no parcelable is found under "MEDIA_KEY". loadTrack then
         * fetches by the string under "MEDIA_KEY_ID" if one is present.
         */
        fun newInstance(trackId: String, volocoFromType: VolocoFromType = VolocoFromType.TRACK_DETAILS): TrackMoreOptionsSheetFragment {
            return newInstance(getBundle(trackId))
        }

        fun newInstance(
            track: Track,
            isAvailableToRemoveFromPlaylist: Boolean,
            volocoFromType: VolocoFromType = VolocoFromType.TRACK_DETAILS
        ): TrackMoreOptionsSheetFragment {
            // Starts from the same arguments as the plain Track factory and adds only the
            // remove-from-playlist flag.
            val bundle = getBundle(track)
            bundle.putBoolean(KEY_AVAILABLE, isAvailableToRemoveFromPlaylist)
            return newInstance(bundle)
        }

        fun newInstanceFromDetails(
            track: Track,
            isGoToFanAvailable: Boolean,
            volocoFromType: VolocoFromType = VolocoFromType.TRACK_DETAILS
        ): TrackMoreOptionsSheetFragment {
            // Same as the plain Track factory plus the fans flag, as used by a details screen.
            val bundle = getBundle(track)
            bundle.putBoolean(KEY_AVAILABLE_FAN, isGoToFanAvailable)
            return newInstance(bundle)
        }
    }

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate = false
    /**
     * Null until the arguments supply a parcelable or loadTrack's fetch succeeds; loadOptions
     * shows nothing while it is null.
     */
    override var data: MediaInterface? = null

    private var trackId: String? = null

    /**
     * Bundle.getBoolean returns false for a missing key, so these flags stay off unless a factory
     * set them.
     */
    private var isAvailableToRemoveFromPlaylist = false
    private var isAvailableFanOption = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, every field keeps its default and loadTrack returns without fetching.
        arguments?.let {
            data = it.getParcelable("MEDIA_KEY")
            trackId = it.getString("MEDIA_KEY_ID")
            isAvailableToRemoveFromPlaylist = it.getBoolean(KEY_AVAILABLE)
            isAvailableFanOption = it.getBoolean(KEY_AVAILABLE_FAN)
        }

        // Must run after the arguments are parsed, because it decides what to do from data and
        // trackId.
        loadTrack()
    }

    // Fetches the track when only its id was passed in the arguments
    private fun loadTrack() {
        // A media object already came in the arguments, so the normal options load covers it and
        // no fetch is needed.
        if (data != null) return

        // Neither a media object nor an id is available, so the sheet stays empty rather than
        // failing.
        val validTrackId = this.trackId ?: return

        val disposable = TrackStore().getTrack(validTrackId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                data = it
                addHeader()
                // Appends the fetched rows after whatever the adapter already holds, such as the
                // header added just before.
                adapter.addItems(adapter.currentItems.size, loadOptions())
                val count = adapter.currentItems.size
                // Refreshes every row, from index 0 to the new size, so rows bound before data
                // existed redraw with the track.
                adapter.notifyItemRangeChanged(0, count)
            }, {
                ToastMessageManager.instance.showMessage(
                    context,
                    parentFragment?.view,
                    ToastMessageBuilderHelper
                        .getErrorMessageBuilder()
                        .setTitle(it.getLocalizedMessage(context))
                )

                // On a failed fetch the sheet closes after the error toast instead of staying
                // empty.
                dismiss()
            })
        // Tying the subscription to the onCreate disposables lets it be disposed with the
        // fragment; the safe call skips this when that container is null.
        onCreateCompositeDisposable?.add(disposable)
    }

    override fun loadOptions(): List<IFlexible<*>> {
        // Both guards return an empty list, so a missing track or musicianId yields no rows at
        // all, not even the section headers.
        val data = this.data ?: return listOf()
        val mediaUserId = data.musicianId ?: return listOf()

        val listOfOptions = ArrayList<IFlexible<*>>()
        // Placed right after the first section, and only when computeCartAction returns a row.
        val cartAction = computeCartAction(data)
        listOfOptions.add(SectionSheetHolder())
        if (cartAction != null) {
            listOfOptions.add(cartAction)
        }
        listOfOptions.addAll(computeSocialActions(data))

        // The record row appears when the item is a Playable that allows the feature or when its
        // objectId is recorded as purchased; either condition alone is enough.
        if (((data as? Playable)?.allowsVolocoFeature() == true) || PurchasedTracksManager.isItemPurchased(data.objectId)) {
            listOfOptions.add(
                OptionSheetHolder(
                    Option(
                        com.galvoto.mobile.R.drawable.ic_special_voloco_24,
                        null,
                        com.galvoto.mobile.R.string.lb_record
                    ) { handleRecordButton() },
                    mainActivityCallbacks
                )
            )
        }
        // Always present. It opens the playlist dialog keyed by reportId, whereas the lyrics and
        // track rows use mediaId.
        listOfOptions.add(
            OptionSheetHolder(
                Option(
                    com.galvoto.mobile.R.drawable.ic_plus_add_line_24,
                    com.galvoto.mobile.R.color.appPrimaryColor,
                    com.galvoto.mobile.R.string.lb_add_to_playlist
                ) {
                    mainActivityCallbacks?.showFragment(
                        PlaylistNavDialogFragment.newInstance(data.reportId)
                    )
                },
                mainActivityCallbacks
            )
        )

        // Tapping this row only emits the objectId on the shared subject; the subscriber decides
        // what removal means, and this sheet does not dismiss itself here.
        if (isAvailableToRemoveFromPlaylist) {
            listOfOptions.add(
                OptionSheetHolder(
                    Option(
                        com.galvoto.mobile.R.drawable.ic_minus_01_line_24,
                        com.galvoto.mobile.R.color.appPrimaryColor,
                        com.galvoto.mobile.R.string.lb_remove_from_playlist
                    ) {
                        onRemoveFromPlaylist.onNext(data.objectId)
                    },
                    mainActivityCallbacks
                )
            )
        }

        listOfOptions.add(
            OptionSheetHolder(
                Option(
                    com.galvoto.mobile.R.drawable.ic_edit_01_line_24,
                    com.galvoto.mobile.R.color.appPrimaryColor,
                    com.galvoto.mobile.R.string.lb_write_lyrics
                ) {
                    // These pushes cast the callbacks to NavigationCallbacks, so the host's
                    // callbacks object is expected to implement that interface.
                    mainActivityCallbacks?.let {
                        (it as NavigationCallbacks).pushFragment(
                            LyricsPadFragment.newInstance(data.mediaId)
                        )
                    }
                },
                mainActivityCallbacks
            )
        )

        // Opens a second group with the default start margin, separating the creation rows from
        // the navigation rows.
        listOfOptions.add(SectionSheetHolder(com.galvoto.mobile.R.dimen.sheetDefaultSectionStartMargin))

        // Shown only for tracks flagged as free downloads; the download screen receives the
        // objectId.
        if (data.isFreeDownload) {
            listOfOptions.add(
                OptionSheetHolder(
                    Option(
                        com.galvoto.mobile.R.drawable.ic_download_01_line_24,
                        com.galvoto.mobile.R.color.appPrimaryColor,
                        com.galvoto.mobile.R.string.lb_free_download
                    ) {
                        mainActivityCallbacks?.let {
                            (it as NavigationCallbacks).pushFragment(FreeDownloadFragment.newInstance(data.objectId))
                        }
                    },
                    mainActivityCallbacks
                )
            )
        }

        listOfOptions.add(
            OptionSheetHolder(
                Option(
                    com.galvoto.mobile.R.drawable.ic_music_note_01_line_24,
                    com.galvoto.mobile.R.color.appPrimaryColor,
                    com.galvoto.mobile.R.string.lb_go_to_track
                ) {
                    // The personalization event gets the VIEW event data only when the current
                    // data implements EventCustomization; otherwise it receives null.
                    val mediaInfo = (this@TrackMoreOptionsSheetFragment.data as? EventCustomization)?.getEventData(ActionType.VIEW)
                    AlgoliaEventStore.generatePersonalizationEvent(mediaInfo)
                    mainActivityCallbacks?.let {
                        (it as NavigationCallbacks).pushFragment(
                            TrackDetailsFragment.newInstance(
                                "TK" + data.mediaId,
                                data.isFromSponsoredInteraction
                            )
                        )
                    }
                },
                mainActivityCallbacks
            )
        )

        listOfOptions.add(
            OptionSheetHolder(
                Option(
                    com.galvoto.mobile.R.drawable.ic_message_square_line_24,
                    com.galvoto.mobile.R.color.appPrimaryColor,
                    com.galvoto.mobile.R.string.lb_comments
                ) {
                    val mediaInfo = (this@TrackMoreOptionsSheetFragment.data as? EventCustomization)?.getEventData(ActionType.VIEW)
                    AlgoliaEventStore.generatePersonalizationEvent(mediaInfo)
                    mainActivityCallbacks?.let {
                        (it as NavigationCallbacks).pushFragment(
                            TrackDetailsFragment.newInstance(
                                "TK" + data.mediaId,
                                data.isFromSponsoredInteraction
                            )
                        )
                    }
                },
                mainActivityCallbacks
            )
        )

        // The profile row is always added, built from the musicianId already checked non-null at
        // the top.
        listOfOptions.add(computeProfileAction(mediaUserId))

        // For example, newInstanceFromDetails(track, true) sets this flag, while the plain Track
        // factory leaves it false.
        if (isAvailableFanOption) {
            listOfOptions.add(
                OptionSheetHolder(
                    Option(
                        com.galvoto.mobile.R.drawable.ic_users_01_line_24,
                        com.galvoto.mobile.R.color.appPrimaryColor,
                        com.galvoto.mobile.R.string.lb_go_to_fans
                    ) {
                        mainActivityCallbacks?.let {
                            (it as NavigationCallbacks).pushFragment(
                                FansFragment.newInstance(
                                    TypeMedia.TRACK,
                                    data.reportId
                                )
                            )
                        }
                    },
                    mainActivityCallbacks
                )
            )
        }

        // The report group appears only for a logged-in viewer looking at someone else's track. A
        // logged-out viewer, or a viewer whose user ID equals musicianId, sees no section or
        // report row.
        if (MainUser.isLoggedIn() && mediaUserId != MainUser.getUserID()) {
            listOfOptions.add(SectionSheetHolder(com.galvoto.mobile.R.dimen.sheetDefaultSectionStartMargin))

            listOfOptions.add(
                OptionSheetHolder(
                    Option(
                        com.galvoto.mobile.R.drawable.ic_flag_report_line_24,
                        com.galvoto.mobile.R.color.appPrimaryColor,
                        com.galvoto.mobile.R.string.lb_report_track
                    ) {
                        // Uses an empty string as the title when getTitleToPresent returns null,
                        // so the header always has a title.
                        val reportHeader = ReportHeader(
                            com.galvoto.mobile.R.string.lb_report_track,
                            data.reportId,
                            data.imageToPresent,
                            data.getTitleToPresent(context) ?: ""
                        )

                        mainActivityCallbacks?.showFragment(
                            ReportNavDialogFragment.newInstance(
                                reportHeader
                            )
                        )
                    },
                    mainActivityCallbacks
                )
            )
        }

        return listOfOptions
    }

    private fun handleRecordButton() {
        // Does nothing for media that are not Playable, which matches the record row's visibility
        // check.
        val playable = data as? Playable ?: return
        val volocoItemData = SimpleVolocoItemData(playable.objectId, playable.isAD)
        // Only a Connected login status takes the direct path; any other status goes to the
        // get-started flow below.
        if (MainUser.getInstance().loginStatus.value == LoginStatus.Connected) {
            VolocoUtils.getOTT(activity) {
                val link = VolocoUtils.generateVolocoLink(volocoItemData)
                // A null link from generateVolocoLink shows an information toast instead. If the
                // callback's argument is null, neither the pause nor the open runs.
                if (link != null) {
                    it?.apply {
                        pausePlayer()
                        openWebPage(link)
                    }
                } else {
                    ToastMessageManager.instance
                        .showMessage(
                            context,
                            it?.getCoordinatorLayout(),
                            ToastMessageBuilderHelper.getInformationMessageBuilder()
                                .setTitle(com.galvoto.mobile.R.string.lb_something_went_wrong)
                        )
                }
            }
        } else {
            // Stores the item data before showing the onboarding screen, so the later flow can
            // pick up which track was chosen.
            VolocoUtils.setVolocoItemData(volocoItemData)
            mainActivityCallbacks?.showFragment(
                VolocoGetStartedNavFragment.newInstance(
                    VolocoFromType.TRACK_DETAILS,
                    volocoItemData
                )
            )
        }
    }
}
