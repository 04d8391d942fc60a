/*
 * Builds the rows of the bottom sheet of further options for one photo, in the same way as the
 * album sheet. The factory puts a Bundle into the arguments, `onCreate` reads the photo and a
 * details flag from it, and `loadOptions` builds separators and rows whose actions run through
 * `mainActivityCallbacks`. Unlike the album sheet, it has no cart row. The flag only decides
 * whether the go-to-photo row is shown.
 */
package com.galvoto.mobile.feed.sheets

import android.os.Bundle

import com.galvoto.mobile.R
import com.galvoto.mobile.common.sheets.MoreOptionsSheetFragment
import com.galvoto.mobile.details.photo.PhotoDetailsFragment
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.menus.Option
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.support.report.ReportNavDialogFragment
import com.galvoto.support.report.models.ReportHeader

import eu.davidea.flexibleadapter.items.IFlexible

class PhotoMoreOptionsSheetFragment : MoreOptionsSheetFragment<Photo>() {

    /**
     * Set in `onCreate` from the "MEDIA_KEY" argument; when it is null, `loadOptions` returns an
     * empty list.
     */
    override var data: Photo? = null
    override var isPrivate: Boolean = false
        private set

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * When true, the go-to-photo row is left out. When the key is missing, it defaults to false.
     */
    private var isFromDetails: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            data = getParcelable("MEDIA_KEY")
            isFromDetails = getBoolean(IS_FROM_DETAILS_KEY)
        }
    }

    /**
     * Rows come out in this order: section, social rows, indented section, go to photo unless
     * `isFromDetails`, profile row, then a report section and row. Example: with `isFromDetails`
     * true and the photo's owner logged in, the list is section, social rows, section, profile.
     */
    override fun loadOptions(): List<IFlexible<*>> {
        return data?.let { photo ->
            val profile = photo.details.profile

            mutableListOf<IFlexible<*>>().apply {

                // social actions
                add(SectionSheetHolder())
                addAll(computeSocialActions(photo))

                // This separator is added in every case, so it still heads the profile row when
                // the go-to-photo row is dropped.
                add(SectionSheetHolder(startMargin = R.dimen.sheetDefaultSectionStartMargin))

                // go to photo action
                if (!isFromDetails) {
                    // Opens the details screen for this photo by its id.
                    add(
                        OptionSheetHolder(
                            Option(
                                startIconRes = R.drawable.ic_image_01_line_24,
                                tintColorRes = R.color.appPrimaryColor,
                                titleRes = R.string.lb_go_to_photo,
                                action = {
                                    mainActivityCallbacks?.pushFragment(
                                        PhotoDetailsFragment.newInstance(photo.id)
                                    )
                                }
                            ),
                            mainActivityCallbacks
                        )
                    )
                }

                // go to profile action
                add(computeProfileAction(profile.idV2))

                // report action
                if (MainUser.isLoggedIn() && profile.idV2 != MainUser.getUserID()) {
                    // Added only for a logged-in user other than the photo's profile owner. A null
                    // title becomes an empty string in the report header.
                    addAll(listOf(

                        SectionSheetHolder(startMargin = R.dimen.sheetDefaultSectionStartMargin),
                        OptionSheetHolder(
                            Option(
                                startIconRes = R.drawable.ic_flag_report_line_24,
                                tintColorRes = R.color.appPrimaryColor,
                                titleRes = R.string.lb_report_photo,
                                action = {
                                    val reportHeader = ReportHeader(
                                        R.string.lb_report_photo,
                                        photo.reportId,
                                        photo.artwork(),
                                        photo.title() ?: ""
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
        const val TAG = "PHOTO_OPT_SHEET_FRAG"
        private const val NAME = "PhotoMoreOptionsSheet"

        private const val IS_FROM_DETAILS_KEY = "KEY_IS_FROM_DETAILS"

        /**
         * The Bundle becomes the fragment's arguments, which `onCreate` reads back.
         */
        fun newInstance(bundle: Bundle): PhotoMoreOptionsSheetFragment =
            PhotoMoreOptionsSheetFragment().apply {
                arguments = bundle
            }

        /**
         * `isFromDetails` defaults to false, so callers passing only a photo get the go-to-photo
         * row.
         */
        fun newInstance(
            photo: Photo,
            isFromDetails: Boolean = false
        ): PhotoMoreOptionsSheetFragment =
            newInstance(
                getBundle(photo).apply {
                    putBoolean(IS_FROM_DETAILS_KEY, isFromDetails)
                }
            )
    }
}
