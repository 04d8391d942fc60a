/*
 * Builds the bottom-sheet list of actions for one contract review and passes on the action the
 * user picks. newInstance puts the ContractReview into the arguments bundle, onCreate reads it
 * back, and loadOptions turns its category, status and type into option rows whose actions are
 * bound method references. The handlers either open the edit dialog through mainActivityCallbacks
 * or emit on the companion's PublishSubjects. Those subjects are shared by every instance, so
 * listeners subscribe on the class rather than on one sheet. Create the sheet through newInstance
 * so that onCreate finds the contract; without it the sheet shows no options.
 */
package com.galvoto.licenses.sheets

import android.os.Bundle
import com.galvoto.licenses.R
import com.galvoto.licenses.create.dialogs.ContractNavDialogFragment
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractReview
import com.galvoto.licenses.models.ContractStatus
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.LicenseArtwork
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class ContractMoreOptionsSheetFragment : SimpleOptionsSheetFragment() {

    /**
     * Null until onCreate runs, and stays null if the arguments hold no ContractReview under
     * KEY_CONTRACT; in that case loadOptions returns an empty list and every handler does nothing.
     */
    private var contractReview: ContractReview? = null
    private var licenseArtwork: LicenseArtwork? = null

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contractReview = arguments?.getParcelable(KEY_CONTRACT) as? ContractReview
        licenseArtwork = LicenseArtwork.createRandom(context)
    }

    /**
     * The feature row comes first when it is allowed, then either Restore alone or Edit plus
     * delete/archive. For example, a featured PUBLISHED EXCLUSIVE contract gives Unfeature, Edit
     * and Archive. An ARCHIVED contract gives only Restore, because feature needs PUBLISHED. A
     * DRAFT SOUND_KIT gives only Edit.
     */
    override fun loadOptions(): MutableList<IFlexible<*>> {
        val options = mutableListOf<IFlexible<*>>()
        val contractReview = contractReview ?: return options
        // The title and icon name the action to take, not the current state: a featured contract
        // gets the unfeature title with the line star, and an unfeatured one gets the feature
        // title with the solid star.
        val featuredStatus = if (contractReview.isFeatured) {
            R.string.lb_unfeature
        } else {
            R.string.lb_feature
        }
        val featuredIcon = if (contractReview.isFeatured) {
            R.drawable.ic_star_line_24
        } else {
            R.drawable.ic_star_solid_24
        }

        // feature (only for published REGULAR and EXCLUSIVE contracts)
        if ((contractReview.category == Category.REGULAR || contractReview.category == Category.EXCLUSIVE) &&
                contractReview.status == ContractStatus.PUBLISHED) {
            options.add(
                    OptionSheetHolder(
                            Option(
                                    startIconRes = featuredIcon,
                                    tintColorRes = R.color.appPrimaryColor,
                                    titleRes = featuredStatus,
                                    action = ::toggleFeatured
                            ),
                            mainActivityCallbacks,
                            R.dimen.licenseSheetOptionDrawablePadding,
                            R.dimen.licenseSheetOptionStartMargin
                    )
            )
        }

        when (contractReview.status) {
            //restore
            ContractStatus.ARCHIVED -> {
                options.add(OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_clock_history_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_restore,
                        action = ::onRestoreContract
                    ),
                    mainActivityCallbacks,
                    R.dimen.licenseSheetOptionDrawablePadding,
                    R.dimen.licenseSheetOptionStartMargin
                ))
            }
            else -> {
                // edit
                options.add(OptionSheetHolder(
                    Option(
                        startIconRes = R.drawable.ic_edit_02_line_24,
                        titleRes = R.string.lb_edit,
                        tintColorRes = R.color.appPrimaryColor,
                        action = ::showEditContract
                    ),
                    mainActivityCallbacks,
                    R.dimen.licenseSheetOptionDrawablePadding,
                    R.dimen.licenseSheetOptionStartMargin
                ))
                // delete/archive
                if (contractReview.type != ContractType.SOUND_KIT) {
                    // Sound kits never get this row. A DRAFT shows delete with a trash icon and
                    // any other status shows archive, but both call onArchiveContract and end on
                    // onArchiveConfirmed with only the id, so the event is the same either way.
                    val status = contractReview.status
                    val deleteIcon = if (status == ContractStatus.DRAFT) {
                        R.drawable.ic_delete_trash_01_line_24
                    } else {
                        R.drawable.ic_archive_line_24
                    }
                    val deleteTitle = if (status == ContractStatus.DRAFT) {
                        R.string.lb_delete
                    } else {
                        R.string.lb_archive
                    }
                    val color = R.color.appNegativeColor
                    options.add(OptionSheetHolder(
                        Option(
                            startIconRes = deleteIcon,
                            titleRes = deleteTitle,
                            tintColorRes = color,
                            titleColorRes = color,
                            action = ::onArchiveContract
                        ),
                        mainActivityCallbacks,
                        R.dimen.licenseSheetOptionDrawablePadding,
                        R.dimen.licenseSheetOptionStartMargin
                    ))
                }
            }
        }

        return options
    }

    private fun showEditContract() {
        contractReview?.let {
            // Opens the edit flow with the contract's type and id; if mainActivityCallbacks is
            // null, nothing is shown.
            mainActivityCallbacks?.showFragment(ContractNavDialogFragment.newInstance(it.type, it.id))
        }
    }


    private fun onArchiveContract() {
        contractReview?.let {
            // The dialog shows the contract title, and the id is emitted only from inside the
            // dialog's click callback, so nothing is sent unless that callback fires.
            MaterialAlertDialogBuilderHelper.showArchiveDiscountDialog(context, it.title) { _, _ ->
                onArchiveConfirmed.onNext(it.id)
            }
        }
    }

    private fun onRestoreContract() {
        contractReview?.let {
            // Sends the whole ContractReview, not just its id, to restore subscribers.
            onRestoreContract.onNext(it)
        }
    }

    private fun toggleFeatured() {
        contractReview?.let {
            // Emits the review as loaded, so the isFeatured value it carries is the state before
            // the toggle.
            toggleFeaturedContract.onNext(it)
        }
    }

    companion object {
        const val TAG = "LICENSE_OPT_SHEET_FRAG"
        private const val NAME = "LicenseMoreOptionsSheet"
        private const val KEY_CONTRACT = "CONTRACT_KEY"
        /**
         * These subjects live in the companion object, so each stream is shared by every sheet
         * instance for the life of the process, and a PublishSubject delivers only to observers
         * that are already subscribed when it emits.
         */
        val onArchiveConfirmed = PublishSubject.create<String>()
        val onRestoreContract = PublishSubject.create<ContractReview>()
        val toggleFeaturedContract = PublishSubject.create<ContractReview>()


        /**
         * This is the only place the contract is put into the arguments bundle, which Android
         * keeps when it recreates the fragment, so onCreate can read the contract again.
         */
        fun newInstance(contractReview: ContractReview):ContractMoreOptionsSheetFragment{
            return ContractMoreOptionsSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_CONTRACT, contractReview)
                }
            }
        }
    }
}
