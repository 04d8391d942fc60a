/*
 * Shows a bottom sheet that offers an upgrade to a pro kit subscription. The dialog is forced to
 * open fully expanded. After the layout is inflated, both buttons are shown or hidden from the
 * main user's pro kit discount eligibility. The fragment itself handles clicks: the upgrade button
 * passes the context on to CartFragment's subscriptions stream, and the "no thanks" button
 * dismisses the sheet.
 */
package com.galvoto.cart.sheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.databinding.FragmentUpgradeSubcriptionProKitBinding
import com.galvoto.cart.fragments.CartFragment
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.setColorCombiningStrings
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class UpgradeProKitSubscriptionSheetFragment: SuperBottomSheetDialogFragment(), View.OnClickListener {

	override val tagName: String
		get() = TAG

	override val propertyName: String
		get() = NAME

	override val isPrivate: Boolean
		get() = false

	/**
	 * Set in onCreateView; the safe calls in onViewCreated skip all setup if it is still null.
	 */
	private var binding: FragmentUpgradeSubcriptionProKitBinding? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentUpgradeSubcriptionProKitBinding.inflate(inflater, container, false)
		return binding?.root
	}

	@SuppressLint("RestrictedApi")
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
			// Open the sheet fully expanded and never in the collapsed state
			setOnShowListener { dialogInterface ->
				val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
				// The safe cast gives null if the sheet view is missing or is not a FrameLayout,
				// and then the default behavior stays.
				bottomSheet?.let {
					val behavior = BottomSheetBehavior.from(it)
					behavior.skipCollapsed = true
					behavior.state = BottomSheetBehavior.STATE_EXPANDED
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.also { viewBinding ->
			viewBinding.upgradeSubscriptionProKitButton.changeVisibility(!CartWrapper.mainUser.userConfiguration.soundKitConfiguration.eligibleForProKitDiscount)
			viewBinding.upgradeProKitNoThanksButton.changeVisibility(!CartWrapper.mainUser.userConfiguration.soundKitConfiguration.eligibleForProKitDiscount)
			// Combines the uppercased "free" label with the advantage description and colors it
			// with the app's primary color.
			viewBinding.upgradeSubscriptionProKitFreeDescriptionTextView.text = R.string.txt_pro_kit_subscription_advantage_description_1_x.setColorCombiningStrings(context, R.string.lb_free.idToString(context).uppercase(), R.color.appPrimaryColor)
			// Both buttons share this fragment as listener, and onClick tells them apart by view
			// id.
			viewBinding.upgradeSubscriptionProKitButton.setOnClickListener(this)
			viewBinding.upgradeProKitNoThanksButton.setOnClickListener(this)
		}
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.upgradeSubscriptionProKitButton -> {
				// If the fragment is detached, context is null and the click does nothing; the
				// sheet is not dismissed on this path.
				context?.also {
					CartFragment.onShowGalvoToSubscriptionsOnStudio.onNext(it)
				}
			}
			R.id.upgradeProKitNoThanksButton -> {
				dismiss()
			}
		}
	}



	/**
	 * These constants back the tagName and propertyName overrides above.
	 */
	companion object {
		private const val NAME = "UpgradeProKitSheet"
		private const val TAG = "UPGRADE_PRO_KIT_SHEET_FRAGMENT"

		fun newInstance(): UpgradeProKitSubscriptionSheetFragment {
			return UpgradeProKitSubscriptionSheetFragment()
		}
	}

}
