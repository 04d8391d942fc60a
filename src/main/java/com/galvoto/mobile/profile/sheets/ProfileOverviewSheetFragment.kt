/*
 * Builds the option list for a bottom sheet about one musician profile: a header holder for the
 * profile, a share option, and a section divider followed by a report option when a signed-in
 * viewer looks at someone else's profile. The profile travels as a parcelable in the fragment
 * arguments, and loadOptions works only from the copy that onCreate stores. Each option's action
 * is a closure that captures the profile and runs later, when the option is tapped, through the
 * activity or mainActivityCallbacks.
 */
package com.galvoto.mobile.profile.sheets

import android.os.Bundle
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.global.extensions.shareURL
import com.galvoto.mobile.R
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.menus.Option
import com.galvoto.models.musician.Profile
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.ImageHeaderSheetHolder
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.support.report.ReportNavDialogFragment
import com.galvoto.support.report.models.ReportHeader
import eu.davidea.flexibleadapter.items.IFlexible

class ProfileOverviewSheetFragment : SimpleOptionsSheetFragment() {
    /**
     * Stays null until onCreate reads the argument, and stays null if newInstance was given null;
     * while it is null, loadOptions yields no options at all.
     */
    private var profile: Profile? = null

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profile = arguments?.getParcelable(KEY_PROFILE)
    }

    override fun loadOptions(): MutableList<IFlexible<*>> {
        val options = mutableListOf<IFlexible<*>>()
        // An absent profile ends the build here, so the sheet receives an empty list instead of a
        // header with no data.
        val currentUserProfile = profile ?: return options

        // The header and share entries are added for every profile, whoever is viewing. The share
        // link is built from the permalink only when the option is tapped, and shareURL receives
        // the profile id along with the PROFILE content-detail value.
        options.addAll(
            listOf(
                ImageHeaderSheetHolder(currentUserProfile),
                OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_share_android_line_24,
                        tintColorRes = R.color.profileMenuColor,
                        titleRes = R.string.lb_share,
                        action = {
                            val url = "https://www.profiles.example/${currentUserProfile.permalink}"
                            activity?.shareURL(
                                url, AnalyticsManager.ContentDetails.PROFILE.value,
                                currentUserProfile.id
                            )
                        }
                    ), mainActivityCallbacks
                )
            )
        )

        // Check user to see if we should display the "Report" option.
        MainUser.instance.user?.let {
            // Report is offered only to a signed-in user, and never on that user's own profile.
            // This check compares idV2 with MainUser.getUserID(), while the report itself carries
            // profile.id.
            if (currentUserProfile.idV2 != MainUser.getUserID()) {
                // The divider holder comes first so that the report entry sits in its own section
                // below share. Tapping the entry opens the report dialog through
                // mainActivityCallbacks, and nothing happens if those callbacks are null.
                options.addAll(
                    listOf(
                        SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin),
                        OptionSheetHolder(
                            Option(
                                startIconRes = R.drawable.ic_flag_report_line_24,
                                tintColorRes = R.color.appPrimaryColor,
                                titleRes = R.string.lb_report_user,
                                action = {
                                    val reportHeader = ReportHeader(
                                        R.string.lb_report_user,
                                        currentUserProfile.id,
                                        currentUserProfile.avatar,
                                        currentUserProfile.displayName ?: ""
                                    )
                                    mainActivityCallbacks
                                        ?.showFragment(ReportNavDialogFragment.newInstance(reportHeader))
                                }
                            ), mainActivityCallbacks
                        )
                    )
                )
            }
        }
        return options
    }

    companion object {
        const val TAG = "USER_INFO_SHEET_FRAG"

        private const val NAME = "UserInfoBottomSheet"
        private const val KEY_PROFILE = "PROFILE_KEY"

        /**
         * The profile may be null; in that case loadOptions returns early and the sheet shows
         * nothing.
         */
        fun newInstance(profile: Profile?) = ProfileOverviewSheetFragment().apply {
            val args = Bundle()
            args.putParcelable(KEY_PROFILE, profile)
            arguments = args
        }
    }
}
