/*
 * Bottom sheet of actions for one sound kit, built on MoreOptionsSheetFragment. A SoundKit and an
 * optional flag for the fans entry arrive through fragment arguments and are read in onCreate.
 * loadOptions then uses them to build the ordered rows, and cartAction uses the kit for the cart
 * action. With no SoundKit in the arguments, loadOptions returns an empty list and cartAction does
 * nothing.
 */
package com.galvoto.mobile.sound_kits.sheets

import android.os.Bundle
import com.galvoto.mobile.R
import com.galvoto.mobile.common.sheets.MoreOptionsSheetFragment
import com.galvoto.mobile.details.fans.FansFragment
import com.galvoto.mobile.details.models.TypeMedia
import com.galvoto.mobile.extensions.openCartFragment
import com.galvoto.mobile.global.checkMediaIsInCart
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.sound_kits.SoundKitDetailsFragment
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.mobile.sound_kits.store.SoundKitStore
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.menus.Option
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.support.report.ReportNavDialogFragment
import com.galvoto.support.report.models.ReportHeader
import eu.davidea.flexibleadapter.items.IFlexible

class SoundKitMoreOptionsSheetFragment : MoreOptionsSheetFragment<SoundKit>() {

    companion object {
        const val TAG = "SOUND_KIT_OPT_SHEET_FRAG"
        private const val NAME = "SoundKitMoreOptionsSheet"
        private const val KEY_AVAILABLE_FAN = "AVAILABLE_FAN_KEY"

        /**
         * Leaves KEY_AVAILABLE_FAN unset, so the fans entry stays hidden.
         */
        fun newInstance(soundKit: SoundKit) = newInstance(getBundle(soundKit))
        /**
         * Adds the flag that decides whether loadOptions shows the fans entry.
         */
        fun newInstance(soundKit: SoundKit, isGoToFanAvailable: Boolean) = newInstance(getBundle(soundKit).apply {
            putBoolean(KEY_AVAILABLE_FAN, isGoToFanAvailable)
        })

        fun newInstance(bundle: Bundle?) = SoundKitMoreOptionsSheetFragment().apply {
            arguments = bundle
        }
    }

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate: Boolean = false
    override var data: SoundKit? = null

    /**
     * Copied from KEY_AVAILABLE_FAN in onCreate; false when the key is missing.
     */
    private var isAvailableFanOption = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The kit is read from the "MEDIA_KEY" entry; if that entry is missing, data stays
            // null.
            data = it.getParcelable("MEDIA_KEY") as SoundKit?
            isAvailableFanOption = it.getBoolean(KEY_AVAILABLE_FAN)
        }
    }

    /**
     * If the kit is already in the cart, the cart screen opens; otherwise the store adds it,
     * passing whether it is a pro kit.
     */
    override fun cartAction() {
        val soundKit = data ?: return
        if (checkMediaIsInCart(soundKit.id)) {
            mainActivityCallbacks?.openCartFragment()
        } else {
            SoundKitStore().handleAddSoundKitInCart(soundKit.id, activity, soundKit.isSoundKitProKit)
        }
    }

    /**
     * Rows are built in a fixed order: a section, the cart row when computeCartAction returns one,
     * the social rows, a second section, go to sound kit, the profile row, the fans row when
     * enabled, then a report block. Row actions capture soundKit and push or show a fragment
     * through mainActivityCallbacks, doing nothing if that is null.
     */
    override fun loadOptions(): List<IFlexible<*>> {
        data?.let { soundKit ->
            val mediaInterface = soundKit as MediaInterface
            val cartAction = computeCartAction(mediaInterface)
            val options: ArrayList<IFlexible<*>> = arrayListOf()

            //add section:
            options.add(SectionSheetHolder())

            // Add Cart Option
            cartAction?.let {
                options.add(it)
            }

            //add Remaining Social Actions
            options.addAll(computeSocialActions(mediaInterface))

            with(options) {
                add(
                    SectionSheetHolder(
                        startMargin = R.dimen.sheetDefaultSectionStartMargin
                    )
                )

                add(
                    OptionSheetHolder(
                        option = Option(
                            startIconRes = R.drawable.ic_sound_kit_line_24,
                            tintColorRes = R.color.appPrimaryColor,
                            titleRes = R.string.lb_go_to_sound_kit,
                            action = {
                                mainActivityCallbacks?.pushFragment(
                                    SoundKitDetailsFragment.newInstance(soundKit.id)
                                )
                            }
                        ),
                        mainActivityCallbacks
                    )
                )

                // The profile row is built from the kit owner's idV2.
                add(
                    computeProfileAction(soundKit.profile.idV2)
                )
            }

            // Shown only when the sheet was created with the fan flag set to true.
            if (isAvailableFanOption)
                options.add(OptionSheetHolder(
                    option = Option(
                        R.drawable.ic_users_01_line_24,
                        R.color.appPrimaryColor,
                        R.string.lb_go_to_fans,
                        action = {
                            mainActivityCallbacks?.pushFragment(
                                FansFragment.newInstance(
                                    TypeMedia.SOUND_KIT,
                                    soundKit.id
                                )
                            )
                        }
                    ),
                    mainActivityCallbacks
                ))

            // The report block appears only for a logged-in user who is not the kit's owner, found
            // by comparing profile.idV2 with the current user id. A signed-out user sees no report
            // entry.
            if (MainUser.isLoggedIn()) {
                if (soundKit.profile.idV2 != MainUser.getUserID())
                    options.addAll(listOf(
                        SectionSheetHolder(
                            startMargin = R.dimen.sheetDefaultSectionStartMargin
                        ),
                        OptionSheetHolder(
                            option = Option(
                                startIconRes = R.drawable.ic_flag_report_line_24,
                                tintColorRes = R.color.appPrimaryColor,
                                titleRes = R.string.lb_report_sound_kit,
                                action = {
                                    val reportHeader = ReportHeader(
                                        R.string.lb_report_sound_kit,
                                        soundKit.id,
                                        soundKit.artwork(),
                                        soundKit.title() ?: ""
                                    )
                                    mainActivityCallbacks?.showFragment(
                                        ReportNavDialogFragment.newInstance(reportHeader)
                                    )
                                }
                            ),
                            mainActivityCallbacks
                        )
                    ))
            }


            return options
        }
        return emptyList()
    }
}
