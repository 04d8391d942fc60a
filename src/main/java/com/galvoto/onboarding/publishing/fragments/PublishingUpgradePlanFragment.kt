/*
 * Shows an upgrade-plan promotion screen built on the shared publishing presentation layout. It
 * hides the terms text and checkbox, fills the text views from string resources, and wires the one
 * button to open the subscription screen. onCreateView inflates the layout and keeps the binding
 * for onViewCreated. onViewCreated clears the toolbar menu and title, then fills the views.
 * onStart turns full-screen on and onStop turns it off through navigationCallbacks, and every
 * navigationCallbacks access is null-safe.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.FragmentPublishingPresentationBinding

class PublishingUpgradePlanFragment : SuperFragment() {
    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME

    private var binding: FragmentPublishingPresentationBinding? = null

    companion object {
        private const val TAG = "PUBLISHING_FRAGMENT"
        private const val NAME = "PublishingUpgradePlanScreen"
        fun newInstance() = PublishingUpgradePlanFragment()
    }

    /**
     * Inflates with attachToParent false because the fragment framework attaches the returned view
     * itself. LinkMovementMethod makes links inside the terms text respond to taps.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pre = FragmentPublishingPresentationBinding.inflate(inflater, container, false)
        pre.publishingPresentationAcceptTermsTextView.movementMethod = LinkMovementMethod.getInstance()
        binding = pre
        // binding was assigned on the line above, so the !! cannot throw here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped entirely when no navigation callbacks are attached.
        navigationCallbacks?.let { navigationCallbacks ->
            // eliminate menu icons or other things in toolbar
            navigationCallbacks.toolbar?.menu?.clear()
            navigationCallbacks.setToolbarTitle(null)
        }
        binding?.let { binding ->
            // change visibility
            binding.publishingPresentationAcceptTermsTextView.changeVisibility(false)
            binding.publishingPresentationAcceptTermsCheckbox.changeVisibility(false)
            binding.publishingPresentationBeginGalvoToButton.changeVisibility(true)
            // add translations to xml data
            binding.publishingPresentationTitleHeaderTextView.text = R.string.txt_publishing_header_upgrade_info.idToString(context)
            binding.publishingPresentationFreeTitleTextView.text = R.string.lb_publishing_Industry_leading_services.idToString(context)
            binding.publishingPresentationFreeDescriptionTextView.text = R.string.txt_publishing_Industry_leading_services.idToString(context)
            binding.publishingPresentationDesignedTitleTextView.text = R.string.txt_publishing_header_upgrade_info.idToString(context)
            binding.publishingPresentationDesignedDescriptionTextView.text = R.string.txt_publishing_header_upgrade_info.idToString(context)
            binding.publishingPresentationBeginGalvoToButton.apply {
                text = R.string.lb_upgrade_my_plan.idToString(context)
                // Tapping the button calls openSubscriptionPlan.
                setAction {
                    openSubscriptionPlan()
                }
            }
        }
    }

    /**
     * Pushes the subscription fragment through pushFragmentWithoutStack; if OnBoardingWrapper
     * returns null or no callbacks are attached, nothing happens.
     */
    private fun openSubscriptionPlan() {
        OnBoardingWrapper.openGalvoToSubscriptionFragment()?.let { fragment ->
            navigationCallbacks?.pushFragmentWithoutStack(fragment)
        }
    }

    /**
     * Full-screen is set before super.onStart, and 0 is passed to the toolbar update; onStop
     * mirrors this with 1000 and removeFullScreen, so each started period is bracketed by a
     * set/remove pair.
     */
    override fun onStart() {
        navigationCallbacks?.let { navigationCallbacks ->
            navigationCallbacks.setFullScreen()
            navigationCallbacks.updateToolbarWhenIsFullScreenMode(0)
        }
        super.onStart()
    }

    override fun onStop() {
        navigationCallbacks?.let { navigationCallbacks ->
            navigationCallbacks.updateToolbarWhenIsFullScreenMode(1000)
            navigationCallbacks.removeFullScreen()
        }
        super.onStop()
    }
}
