/*
 * Builds the more-options bottom sheet for a playlist. A factory packs the playlist and a delete
 * flag into the fragment arguments, onCreate reads them back, and loadOptions turns them into an
 * ordered list of section and option rows for the base sheet. Which rows appear depends on whether
 * a playlist is loaded, whether the signed-in user owns the playlist's profile, and whether
 * deletion was both asked for by the caller and allowed by the playlist. The delete itself is not
 * performed here: after the user confirms, the playlist id is published on a shared subject for
 * other code to act on.
 */
package com.galvoto.mobile.feed.sheets

import android.os.Bundle

import com.galvoto.mobile.R
import com.galvoto.mobile.common.sheets.MoreOptionsSheetFragment
import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.PlaylistPermissionAction
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.menus.Option
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.support.report.ReportNavDialogFragment
import com.galvoto.support.report.models.ReportHeader
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.subjects.PublishSubject

class PlaylistMoreOptionsSheetFragment : MoreOptionsSheetFragment<Playlist>() {

    companion object {
        const val TAG: String = "PLAYLIST_OPT_SHEET_FRAG"

        private const val NAME = "PlaylistMoreOptionsSheet"
        private const val KEY_DELETE_AVAILABLE = "DELETE_AVAILABLE_KEY"

        /**
         * Shared by every instance in the process because it lives in the companion object. As a
         * PublishSubject it delivers only ids emitted after a subscriber attaches and replays
         * nothing, so a listener must subscribe before the user confirms a delete.
         */
        val onDeletePlaylist: PublishSubject<String> = PublishSubject.create<String>()

        fun newInstance(bundle: Bundle?): PlaylistMoreOptionsSheetFragment {
            val frag = PlaylistMoreOptionsSheetFragment()
            frag.arguments = bundle
            return frag
        }

        /**
         * Passing true only offers deletion; the row also needs the playlist to carry the DELETE
         * permission. The default of false means callers must opt in.
         */
        fun newInstance(
            playlist: Playlist,
            isAvailableDeletePlaylist: Boolean = false
        ): PlaylistMoreOptionsSheetFragment =
            newInstance(getBundle(playlist).apply {
                putBoolean(KEY_DELETE_AVAILABLE, isAvailableDeletePlaylist)
            })
    }

    /**
     * Stays null until onCreate finds arguments. Bundle.getBoolean returns false when the key is
     * missing, for example when the Bundle-only newInstance was given a bundle without the flag.
     */
    var isDeleteAvailable: Boolean? = null

    override val propertyName: String = NAME

    override val tagName: String = TAG

    override val isPrivate: Boolean = false

    override var data: Playlist? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With null arguments, data stays null and loadOptions returns an empty list.
        arguments?.also { b ->
            data = b.getParcelable("MEDIA_KEY")
            isDeleteAvailable = b.getBoolean(KEY_DELETE_AVAILABLE)
        }
    }

    override fun loadOptions(): List<IFlexible<*>> {
        // Without a playlist there is nothing to act on, so the sheet shows no rows.
        val plist = data ?: return emptyList()
        val prof = plist.profile

        val list = mutableListOf<IFlexible<*>>()

        list.add(SectionSheetHolder())
        list.addAll(computeSocialActions(plist))
        list.addAll(
            listOf(
                SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin),
                OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_playlist_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_go_to_playlist,
                        action = {
                            mainActivityCallbacks?.pushFragment(
                                PlaylistDetailsFragment.newInstance(plist.id)
                            )
                        }
                    ),
                    mainActivityCallbacks = mainActivityCallbacks
                ),
                computeProfileAction(prof.idV2)
            )
        )

        // Report is offered only to a signed-in user looking at another profile's playlist. Owners
        // and signed-out users never see it.
        if (MainUser.isLoggedIn() && prof.idV2 != MainUser.getUserID()) {
            list.addAll(
                listOf(
                    SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin),
                    OptionSheetHolder(
                        Option(
                            startIconRes = R.drawable.ic_flag_report_line_24,
                            tintColorRes = R.color.appPrimaryColor,
                            titleRes = R.string.lb_report_playlist,
                            action = {
                                val header = ReportHeader(
                                    titleResId = R.string.lb_report_playlist,
                                    mediaId = plist.reportId,
                                    artwork = plist.artwork(),
                                    label = plist.title() ?: ""
                                )

                                mainActivityCallbacks
                                    ?.showFragment(
                                        ReportNavDialogFragment.newInstance(header)
                                    )
                            }
                        ),
                        mainActivityCallbacks = mainActivityCallbacks
                    ),

                    )
            )
        }

        // Comparing with true also covers the null left by a fragment without arguments. Both the
        // caller's flag and the playlist's own permission must allow the row: a flag of true with
        // permissions lacking DELETE adds nothing. No section separator is placed before this row.
        if (isDeleteAvailable == true && plist.permissions.contains(PlaylistPermissionAction.DELETE)) {
            list.add(OptionSheetHolder(
                Option(
                    startIconRes = R.drawable.ic_delete_trash_01_line_24,
                    tintColorRes = R.color.appNegativeColor,
                    titleRes = R.string.lb_delete_playlist,
                    titleColorRes = R.color.appNegativeColor,
                    action = {
                        MaterialAlertDialogBuilderHelper.showDefaultDeleteDialog(
                            context = context,
                            title = plist.title
                        ) { _, _ ->
                            onDeletePlaylist.onNext(plist.id)
                        }
                    }
                ),
                mainActivityCallbacks = mainActivityCallbacks
            ))
        }

        // Example order for a signed-in non-owner without delete: section, social actions,
        // section, go to playlist, profile, section, report.
        return list
    }
}
