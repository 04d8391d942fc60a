/*
 * Builds the more-options bottom sheet for a video. The factory stores the video together with a
 * flag telling whether the sheet was opened from that video's details screen, onCreate restores
 * both, and loadOptions turns them into section and option rows. No rows are produced unless both
 * the video and its musician are present, because the profile and report rows depend on the
 * musician. The navigation row is controlled by the flag, and the report row by who is signed in.
 */
package com.galvoto.mobile.feed.sheets

import android.os.Bundle

import com.galvoto.mobile.R
import com.galvoto.mobile.common.sheets.MoreOptionsSheetFragment
import com.galvoto.mobile.details.video.VideoDetailsFragment
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.menus.Option
import com.galvoto.support.report.ReportNavDialogFragment
import com.galvoto.support.report.models.ReportHeader
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder

import eu.davidea.flexibleadapter.items.IFlexible

class VideoMoreOptionsSheetFragment : MoreOptionsSheetFragment<Video>() {

    companion object {
        const val TAG: String = "VIDEO_OPT_SHEET_FRAG"

        private const val NAME = "VideoMoreOptionsSheet"
        private const val IS_FROM_DETAILS_KEY = "KEY_IS_FROM_DETAILS"

        fun newInstance(bundle: Bundle?): VideoMoreOptionsSheetFragment {
            val frag = VideoMoreOptionsSheetFragment()
            frag.arguments = bundle
            return frag
        }

        /**
         * isFromDetails defaults to false, so the go-to-video row is shown unless the caller
         * passes true.
         */
        fun newInstance(video: Video, isFromDetails: Boolean = false): VideoMoreOptionsSheetFragment =
            newInstance(getBundle(video).apply {
                putBoolean(IS_FROM_DETAILS_KEY, isFromDetails)
            })
    }

    /**
     * Stays false if arguments are missing or lack the key, since Bundle.getBoolean falls back to
     * false.
     */
    private var isFromDetails: Boolean = false

    override val propertyName: String = NAME

    override val tagName: String = TAG

    override val isPrivate: Boolean = false

    override var data: Video? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also { b ->
            data = b.getParcelable("MEDIA_KEY")
            isFromDetails = b.getBoolean(IS_FROM_DETAILS_KEY)
        }
    }

    override fun loadOptions(): List<IFlexible<*>> {
        val vid = data ?: return emptyList()
        // The musician's id drives the profile row and the ownership check below, so a video
        // without a musician gives an empty sheet rather than a partial one.
        val musician = vid.details.musician ?: return emptyList()

        val list = mutableListOf<IFlexible<*>>()

        list.add(SectionSheetHolder())
        list.addAll(computeSocialActions(vid))

        // Added unconditionally, so when the go-to row is skipped the profile row directly follows
        // this separator.
        list.add(SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin))
        // When isFromDetails is true, the row that pushes VideoDetailsFragment for this video's id
        // is left out.
        if (!this.isFromDetails) {
            list.add(
                OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_player_play_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_go_to_video,
                        action = {
                            mainActivityCallbacks?.pushFragment(
                                VideoDetailsFragment.newInstance(vid.id)
                            )
                        }
                    ),
                    mainActivityCallbacks = mainActivityCallbacks
                ),
            )
        }

        list.add(computeProfileAction(musician.idV2))

        // Report is shown only when a user is signed in and the musician is not that user, so
        // guests and the video's own musician never see it.
        if (MainUser.isLoggedIn() && musician.idV2 != MainUser.getUserID()) {
            list.addAll(
                listOf(
                    SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin),
                    OptionSheetHolder(
                        Option(
                            startIconRes = R.drawable.ic_flag_report_line_24,
                            tintColorRes = R.color.appPrimaryColor,
                            titleRes = R.string.lb_report_video,
                            action = {
                                val header = ReportHeader(
                                    titleResId = R.string.lb_report_video,
                                    mediaId = vid.reportId,
                                    artwork = vid.artwork(),
                                    label = vid.title() ?: ""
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

        // Example for a signed-in viewer opening from details: section, social actions, section,
        // profile, section, report. The go-to-video row is omitted.
        return list
    }
}
