/*
 * Builds the rows of the bottom sheet of further options for one album, using the shared sheet
 * base class. A companion `newInstance` stores a Bundle as the fragment's arguments. `onCreate`
 * reads the album and the fan flag back from that Bundle. `loadOptions` then turns them into
 * section separators and option rows. Each row's action goes through `mainActivityCallbacks` to
 * push or show another fragment, so `loadOptions` depends on `onCreate` having filled `data`
 * first.
 */
package com.galvoto.mobile.feed.sheets

import android.os.Bundle

import com.galvoto.mobile.R
import com.galvoto.mobile.common.sheets.MoreOptionsSheetFragment
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.details.fans.FansFragment
import com.galvoto.mobile.details.models.TypeMedia
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.menus.Option
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.support.report.ReportNavDialogFragment
import com.galvoto.support.report.models.ReportHeader

import eu.davidea.flexibleadapter.items.IFlexible

class AlbumMoreOptionsSheetFragment : MoreOptionsSheetFragment<Album>() {

    /**
     * Set from the "MEDIA_KEY" argument in `onCreate`; while it is null, `loadOptions` returns an
     * empty list.
     */
    override var data: Album? = null
    override var isPrivate : Boolean = false
        private set

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * `getBoolean` returns false when the key is absent, so the Fans row appears only when the
     * three-argument `newInstance` was called with true.
     */
    private var isAvailableFanOption: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // If the arguments hold no album under this key, `data` stays null and the sheet gets
            // no rows.
            data = getParcelable("MEDIA_KEY")
            isAvailableFanOption = getBoolean(KEY_AVAILABLE_FAN)
        }
    }

    /**
     * Rows come out in this order: section, optional cart row, social rows, indented section, go
     * to album, profile, optional Fans row, then a report section and row. Example: a logged-out
     * user, fan flag false and no cart action gives section, social rows, section, go to album,
     * profile.
     */
    override fun loadOptions(): List<IFlexible<*>> {
        return data?.let { album ->
            val musician = album.details.musician
            // A null result means no cart row applies; the `let` below then adds nothing, so no
            // empty row appears.
            val cartAction: OptionSheetHolder? = computeCartAction(album)

            mutableListOf<IFlexible<*>>().apply {

                // cart and social actions
                add(SectionSheetHolder())
                cartAction?.let {
                    add(it)
                }
                // Social rows always follow the cart row, or come right after the first section
                // when there is no cart row.
                addAll(computeSocialActions(album))

                addAll(listOf(

                    // go to album and go to profile actions
                    SectionSheetHolder(startMargin = R.dimen.sheetDefaultSectionStartMargin),
                    OptionSheetHolder(
                        Option(
                            startIconRes = R.drawable.ic_disk_02_line_24,
                            tintColorRes = R.color.appPrimaryColor,
                            titleRes = R.string.lb_go_to_album,
                            action = {
                                mainActivityCallbacks?.pushFragment(
                                    AlbumDetailsFragment.newInstance(album.id, album.isSponsored)
                                )
                            }
                        ),
                        mainActivityCallbacks
                    ),
                    computeProfileAction(musician.idV2)

                ))

                // go to Fans action
                if (isAvailableFanOption) {
                    // Opens the fans list with `TypeMedia.ALBUM` and this album's id.
                    add(OptionSheetHolder(
                        Option(
                            startIconRes = R.drawable.ic_users_01_line_24,
                            tintColorRes = R.color.appPrimaryColor,
                            titleRes = R.string.lb_go_to_fans,
                            action = {
                                mainActivityCallbacks?.pushFragment(
                                    FansFragment.newInstance(TypeMedia.ALBUM, album.id)
                                )
                            }
                        ),
                        mainActivityCallbacks
                    ))
                }

                // report action
                if (MainUser.isLoggedIn() && musician.idV2 != MainUser.getUserID()) {
                    // Added only for a logged-in user whose id differs from the musician's `idV2`,
                    // so a musician gets no report option on their own album. A null title becomes
                    // an empty string in the report header.
                    addAll(listOf(

                        SectionSheetHolder(startMargin = R.dimen.sheetDefaultSectionStartMargin),
                        OptionSheetHolder(
                            Option(
                                startIconRes = R.drawable.ic_flag_report_line_24,
                                tintColorRes = R.color.appPrimaryColor,
                                titleRes = R.string.lb_report_album,
                                action = {
                                    val reportHeader = ReportHeader(
                                        R.string.lb_report_album,
                                        album.reportId,
                                        album.artwork(),
                                        album.title() ?: ""
                                    )

                                    mainActivityCallbacks?.showFragment(ReportNavDialogFragment.newInstance(reportHeader))
                                }
                            ),
                            mainActivityCallbacks
                        )
                    ))
                }
            }
        } ?: listOf()
    }

    companion object {
        const val TAG = "ALBUM_OPT_SHEET_FRAG"
        private const val NAME = "AlbumMoreOptionsSheet"

        private const val KEY_AVAILABLE_FAN = "AVAILABLE_FAN_KEY"

        /**
         * Every factory ends here, and the Bundle becomes the arguments that `onCreate` reads.
         * Fragment arguments survive the fragment being recreated, so the album is still there
         * after that.
         */
        fun newInstance(bundle: Bundle): AlbumMoreOptionsSheetFragment =
            AlbumMoreOptionsSheetFragment().apply {
                arguments = bundle
            }

        /**
         * Adds no fan key, so `isAvailableFanOption` stays false and the Fans row is hidden.
         */
        fun newInstance(album: Album): AlbumMoreOptionsSheetFragment =
            newInstance(getBundle(album))

        fun newInstance(
            album: Album,
            isGoToFanAvailable: Boolean
        ): AlbumMoreOptionsSheetFragment =
            newInstance(
                getBundle(album).apply {
                    // The flag is put into the Bundle returned by `getBundle`, so that one Bundle
                    // carries both the album and the flag.
                    putBoolean(KEY_AVAILABLE_FAN, isGoToFanAvailable)
                }
            )
    }
}
