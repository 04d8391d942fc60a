/*
 * Runs the publishing onboarding intro screen. It asks the store whether the user may publish and
 * shows either the accept-terms controls or a free-trial notice. After the checkbox is ticked and
 * the button tapped, it sends the terms acceptance and moves on to the IPI number screen. Both
 * requests are subscribed into onCreateCompositeDisposable, and every view access goes through the
 * nullable binding set in onCreateView. onStart turns full-screen mode on and onStop turns it off
 * through navigationCallbacks.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.FragmentPublishingPresentationBinding
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.models.ExposedPublishingNoAccessReasonType
import com.galvoto.views.components.basic.GalvoToButton
import java.util.concurrent.TimeUnit
import me.gujun.android.span.span
import me.gujun.android.span.style

class PublishingPresentationFragment: SuperFragment() {
    companion object {
        private const val NAME = "PublishingPresentationScreen"

        fun newInstance(): PublishingPresentationFragment {
            return PublishingPresentationFragment()
        }
    }

    override val tagName: String  = "PUBLISHING_FRAGMENT"
    override val propertyName: String = NAME

    /**
     * Nullable and read only through safe calls, so a callback that runs while no view exists
     * skips its UI work.
     */
    private var binding: FragmentPublishingPresentationBinding? = null
    /**
     * Each fragment instance builds its own store, and both the access check and the acceptance
     * request go through it.
     */
    private val publishingOnBoardingStore = PublishingOnBoardingStore()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublishingPresentationBinding.inflate(inflater, container, false)
        // Without LinkMovementMethod the TextView ignores taps on clickable spans, so the terms
        // link built in getTermConditions would never fire.
        binding.publishingPresentationAcceptTermsTextView.movementMethod = LinkMovementMethod.getInstance()
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears any toolbar menu items and the title, so this screen shows neither.
        navigationCallbacks?.let { navigationCallbacks ->
            navigationCallbacks.getToolbar()?.menu?.clear()
            navigationCallbacks.setToolbarTitle(null)
        }

        binding?.apply {
            publishingPresentationBeginGalvoToButton.setAction {
                registerAcceptancePublishingTermsAndConditions(it)
            }

            publishingPresentationAcceptTermsTextView.text = getTermConditions()
            // Any tap on the checkbox hides the warning, whether it ticks or unticks the box.
            publishingPresentationAcceptTermsCheckbox.setOnClickListener {
                publishingPresentationReadTermsTextView.changeVisibility(false)
            }
        }

        // Starts after the listeners are wired, and the four access-dependent views keep their
        // layout visibility until the result arrives.
        getExposedPublishingConfiguration()
    }

    private fun getExposedPublishingConfiguration() {
        // On failure the screen dismisses itself and shows an error toast anchored to the
        // activity's coordinator layout.
        publishingOnBoardingStore.getExposedPublishingConfiguration().addSubscribe(
            onCreateCompositeDisposable,
            onSuccess = { exposedPublishingResponse ->
                binding?.apply {
                    // With hasAccess true the button, terms text and checkbox show and the trial
                    // notice hides. With hasAccess false and reason NOT_AVAILABLE_IN_TRIAL only
                    // the notice shows. With hasAccess false and any other reason all four hide.
                    publishingPresentationBeginGalvoToButton.changeVisibility(exposedPublishingResponse.hasAccess)
                    publishingPresentationAcceptTermsTextView.changeVisibility(exposedPublishingResponse.hasAccess)
                    publishingPresentationAcceptTermsCheckbox.changeVisibility(exposedPublishingResponse.hasAccess)
                    publishingPresentationFreeTrialInfoTextView.changeVisibility(
                        !exposedPublishingResponse.hasAccess && exposedPublishingResponse.reasonType == ExposedPublishingNoAccessReasonType.NOT_AVAILABLE_IN_TRIAL)
                }
            },
            onError =  { error ->
                navigationCallbacks?.dismissNavFragment()
                ToastMessageManager.instance
                    .showMessage(context, activity?.getCoordinatorLayout(), ToastMessageBuilderHelper.getErrorMessageBuilder()
                        .setTitle(error.getLocalizedMessage(context)))
            }
        )
    }

    private fun registerAcceptancePublishingTermsAndConditions(loadingButtonView: GalvoToButton?) {
        // The "!= true" check also treats a missing binding as unticked, so the method returns
        // early without sending anything.
        if (binding?.publishingPresentationAcceptTermsCheckbox?.isChecked != true) {
            binding?.publishingPresentationReadTermsTextView?.changeVisibility(true)
            return
        }
        // The spinner starts before the request, and both result callbacks below stop it.
        loadingButtonView?.showLoading()
        // The acceptance request is sent only when the checkbox is ticked at the tap; the checkbox
        // also gates moving on to the next screen.
        val request = publishingOnBoardingStore.registerAcceptancePublishingTermsAndConditions()
        // The 4 s delay holds back both success and error, so the spinner stays up at least that
        // long. The checkbox is read again when the delayed result arrives, so a change made
        // during the wait decides whether to move on.
        request.delay(4000, TimeUnit.MILLISECONDS).addSubscribe(
            onCreateCompositeDisposable,
            onSuccess = { license ->
                loadingButtonView?.hideLoading()
                if (binding?.publishingPresentationAcceptTermsCheckbox?.isChecked == true) {
                    // Only reached when the request succeeded and the box is still ticked when the
                    // delayed result arrives.
                    navigationCallbacks?.pushFragmentWithoutStack(PublishingIPINumberFragment.newInstance())
                } else {
                    // Shows the warning again when the box was unticked during the wait.
                    binding?.publishingPresentationReadTermsTextView?.let {
                        it.changeVisibility(true)
                    }
                }
            },
            onError =  { error ->
                loadingButtonView?.hideLoading()
                ToastMessageManager.instance
                    .showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder()
                        .setTitle(error.getLocalizedMessage(context)))

            },
        )
    }

    /**
     * Builds the terms line from two spans. Part 1 gets a trailing space and the primary color.
     * Part 2 gets the interactive color, an underline and a click handler, so only part 2 reacts
     * to taps.
     */
    private fun getTermConditions() = span {
        span {
            text = "${R.string.txt_read_accept_publishing_part_1.idToString(context)} "
            style = getStyle(R.color.appPrimaryColor)
        }

        span {
            text = R.string.txt_read_accept_publishing_part_2.idToString(context)
            style = getStyle(R.color.appInteractiveColor)
            textDecorationLine = "underline"
            onClick = TermsConditionsClickAction(this@PublishingPresentationFragment)
        }
    }

    /**
     * Both spans share the font and text size from here and differ only in the color resource
     * passed in.
     */
    fun getStyle(colorResource: Int) =
        style {
            typeface = R.font.poppins_regular.idToFont(context)
            textColor = colorResource.idToColor(context)
            textSize = R.dimen.publishingTermsAndConditionsTextSize.idToDimen(context)
        }

    /**
     * Full-screen mode is set before super.onStart and paired with onStop, which calls the toolbar
     * update with 1000 and then removes full-screen mode.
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
