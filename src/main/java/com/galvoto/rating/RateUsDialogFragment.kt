/*
 * Shows a dialog asking the user to rate the app. The OK button closes it and opens the app's Play
 * Store page through the hosting activity, while the cancel button only closes it. The view
 * binding is created in onCreateView, used in onViewCreated to make this fragment the click
 * listener for both buttons, and cleared in onDestroyView, so it is non-null only between those
 * callbacks.
 */
package com.galvoto.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.dialogs.SuperDialogFragment
import com.galvoto.global.extensions.openAppPageOnPlayStore
import com.galvoto.rating.databinding.FragmentRateUsBinding

class RateUsDialogFragment : SuperDialogFragment(), View.OnClickListener {

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val isPrivate: Boolean = false

    /**
     * Holds the binding only while the view exists; onDestroyView sets it back to null.
     */
    private var binding: FragmentRateUsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentRateUsBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Both buttons share this fragment as their listener, and onClick tells them apart by
            // view id.
            rateUsOkButton.setOnClickListener(this@RateUsDialogFragment)
            rateUsCancelButton.setOnClickListener(this@RateUsDialogFragment)
        }
    }

    private fun goToGoogleStore() {
        dismiss()
        // If the fragment is no longer attached, activity is null and the store page is not
        // opened, but the dialog is still dismissed.
        activity?.openAppPageOnPlayStore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.rateUsOkButton -> {
                goToGoogleStore()
            }
            R.id.rateUsCancelButton -> {
                dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "RATE_US_FRAG"
        private const val NAME = "RateUsPopup"

        fun newInstance(): RateUsDialogFragment {
            return RateUsDialogFragment()
        }
    }

}
