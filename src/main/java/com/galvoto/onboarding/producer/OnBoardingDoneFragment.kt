/*
 * Shows the final onboarding screen with the main user's avatar cropped round. Tapping its button
 * reloads the full user from UserStore and stores it in OnBoardingWrapper. It then dismisses the
 * navigation fragment and emits true on the shared allDone subject. The parent's callbacks are
 * captured in onCreate and used in onViewCreated to clear the toolbar navigation. The button
 * listener is attached only when both a context and a main user exist.
 */
package com.galvoto.onboarding.producer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.fragments.SuperFragment
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.FragmentProducerOnboardingDoneBinding
import com.galvoto.onboarding.stores.UserStore
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

internal class OnBoardingDoneFragment : SuperFragment(), View.OnClickListener {
    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    override val isPrivate: Boolean = false

    /**
     * Set in onCreateView; it stays null until then, and every use goes through a safe call.
     */
    private var binding: FragmentProducerOnboardingDoneBinding? = null

    companion object {
        const val TAG = "DONE_ON_BD_FRAG"
        private const val NAME = "OnBoardingDoneScreen"
        /**
         * Kept in the companion, so all instances share it, and subscribers receive only values
         * emitted after they subscribe.
         */
        val allDone = PublishSubject.create<Boolean>()

        fun newInstance() : OnBoardingDoneFragment = OnBoardingDoneFragment()
    }

    private var onBoardingCallbacks: OnBoardingFragment.OnBoardingCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The safe cast gives null when the parent lacks the callbacks, and every later call on it
        // is then skipped.
        onBoardingCallbacks = parentFragment as? OnBoardingFragment.OnBoardingCallbacks
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        binding = FragmentProducerOnboardingDoneBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBoardingCallbacks?.clearToolbarNav()
        val user = OnBoardingWrapper.getMainUser().user
        context?.let { context ->
            user?.let { user ->
                val size = R.dimen.authAvatarBigImageSide.idToDimen(context)
                val options = RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(size / 2))
                val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                binding?.let {
                    GlideApp.with(it.onboardingProducerDoneImageView)
                        .load(user.profile?.avatar?.getImageURI(R.dimen.authAvatarBigImageSide.idToDimen(context)))
                        .placeholder(R.drawable.ic_placeholder_user_88)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade(factory))
                        .into(it.onboardingProducerDoneImageView)

                    // Without a context or a user this line never runs, so the button does not
                    // respond.
                    it.onboardingProducerDoneButton.setOnClickListener(this)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Only the done button is handled; clicks from other views are ignored.
        if(view?.id == R.id.onboardingProducerDoneButton) {
            updateUser()
        }
    }

    private fun updateUser() {
        // Results are observed on the main thread because the success path updates the user and
        // drives navigation.
        val disposable=  UserStore().fetchFullUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                OnBoardingWrapper.getMainUser().updateUser(context,user)
                navigationCallbacks?.dismissNavFragment()
                allDone.onNext(true)
            }, { })
        // The subscription is held in onCreateCompositeDisposable; if that is null, it is not held
        // anywhere.
        onCreateCompositeDisposable?.add(disposable)
    }

}
