/*
 * Final onboarding screen. When its view is created, it restyles the hosting navigation dialog
 * with a transparent toolbar and system bars, a close icon and a full-screen background image. Its
 * single button dismisses the whole navigation fragment. onDestroyView undoes the bar colors by
 * restoring the dialog's own status and navigation bar colors, so the two lifecycle methods must
 * stay paired.
 */
package com.galvoto.mobile.auth.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.AuthNavDialogFragment
import com.galvoto.mobile.databinding.FragmentOnboardingDoneBinding

class DoneFragment : OnBoardingFragment(), View.OnClickListener {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    private var callbacks: AuthNavDialogFragment? = null
    private var binding: FragmentOnboardingDoneBinding? = null


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingDoneBinding.inflate(inflater, container, false)

        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept only when the host is an AuthNavDialogFragment; any other host leaves callbacks
        // null, so imageType below falls back to 0.
        this.callbacks = getNavigationCallbacks() as? AuthNavDialogFragment
        val imageType = this.callbacks?.selectedImageIndex ?:0
        getNavigationCallbacks()?.let {
            it.toolbar?.setBackgroundResource(R.color.transparent)
            it.setRootIconRes(R.drawable.ic_circle_close_32)
            // Index 0, including the fallback above, picks the women background; any other value,
            // such as 1, picks the men background.
            it.setBackgroundResImage(if (imageType == 0)R.drawable.bg_auth_women_full else R.drawable.bg_auth_men_full  )
            it.setStatusBarColor(R.color.transparent)
            it.setNavigationBarColor(R.color.transparent)
        }
        binding?.apply {
            onboardingDoneButton?.setOnClickListener(this@DoneFragment)
        }
    }

    override fun onDestroyView() {
        // Runs before the binding is released and puts back the bar colors that onViewCreated made
        // transparent.
        getNavigationCallbacks()?.let {
            it.setStatusBarColor(R.color.navigationDialogStatusBarColor)
            it.setNavigationBarColor(R.color.navigationDialogNavBarColor)
        }
        // Releasing the binding lets the inflated views be collected while the fragment instance
        // itself lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.onboardingDoneButton) {
            getNavigationCallbacks()?.dismissNavFragment()
        }
    }

    companion object {

        private const val NAME = "OnBoardingDonePopup"

        const val TAG = "DONE_ON_BD_FRAG"

        fun newInstance(): DoneFragment {
            return DoneFragment()
        }
    }
}
