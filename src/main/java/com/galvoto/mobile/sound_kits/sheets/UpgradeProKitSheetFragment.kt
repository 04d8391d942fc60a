/*
 * Bottom sheet promoting the pro kit upgrade. onCreateView inflates a view binding, and
 * onCreateDialog forces the dialog to open fully expanded. onViewCreated fills in the description
 * and routes both buttons to onClick, which opens either the subscriptions screen or a web page.
 */
package com.galvoto.mobile.sound_kits.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.setColorCombiningStrings
import com.galvoto.mobile.R
import com.galvoto.mobile.common.extensions.showGalvoToSubscriptionsOnStudio
import com.galvoto.mobile.databinding.FragmentUpgradeProkitCardBinding
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

class UpgradeProKitSheetFragment : SuperBottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        private const val LEARN_MORE_PRO_KIT_URL = "www.musicstore.example/studio/prokits"
        private const val TAG = "UPGRADE_PRO_KIT_SHEET_FRAGMENT"
        private const val NAME = "UpgradeProKitSheet"

        fun newInstance() = UpgradeProKitSheetFragment()
    }

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate = false

    /**
     * Set in onCreateView; onViewCreated does nothing if it is still null.
     */
    private var binding: FragmentUpgradeProkitCardBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUpgradeProkitCardBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion waits until the dialog is shown, when the sheet container exists; if the
        // container can't be found, the default behavior stays.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Skipping the collapsed state means dragging down dismisses the sheet instead of
            // stopping it half open.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // The uppercased free label is combined into the description string together with the
            // app's primary color.
            upgradeProKitHeaderDescriptionTextView.text = R.string.txt_upgrade_pro_kit_description_x.setColorCombiningStrings(
                context,
                R.string.lb_free.idToString(context).uppercase(Locale.ROOT),
                R.color.appPrimaryColor
            )

            upgradeProKitButton.setOnClickListener(this@UpgradeProKitSheetFragment)
            upgradeProKitLearnMoreButton.setOnClickListener(this@UpgradeProKitSheetFragment)
        }
    }

    /**
     * One listener serves both buttons, told apart by view id. Other ids and a null view are
     * ignored, and nothing happens if the fragment has no activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.upgradeProKitButton -> {
                activity?.showGalvoToSubscriptionsOnStudio(context)
            }
            R.id.upgradeProKitLearnMoreButton -> {
                activity?.let {
                    it.openWebPage(LEARN_MORE_PRO_KIT_URL)
                }
            }
        }
    }
}
