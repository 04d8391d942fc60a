/*
 * Shows the distribution subscription screen: a muted, looping intro video, a bulleted list of
 * benefits, a clickable terms link and a subscribe button. In onCreate it subscribes to the
 * store's purchase, purchase-error, product-loading and close-screen streams, each added to
 * onCreateCompositeDisposable. When loading ends, loadOptions sets up the button either to restore
 * an existing valid purchase or to buy the non-trial product. A restored purchase is recorded with
 * the backend and goes straight to checkOnBoardingNextStep. A new purchase first starts a polling
 * loop that waits for the account to gain the DISTRIBUTION privilege, and only then moves on.
 */
package com.galvoto.onboarding.distribution.fragments

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.enums.FormState
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.Styles
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.idToUri
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.toClickableSpanArea
import com.galvoto.models.auth.Privilege
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.FragmentDistributionSubscriptionsBinding
import com.galvoto.onboarding.distribution.stores.DistributionSubscriptionsStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@Deprecated("This feature will be removed soon")
class DistributionSubscriptionsFragment : SuperFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * Read from the arguments in onCreate; it picks the branch taken in checkOnBoardingNextStep.
     */
    private var hasOnBoardingComplete: Boolean = false

    /**
     * Set only between onCreateView and onDestroyView. The stream callbacks registered in onCreate
     * can run while it is null, which is why every use goes through a safe call.
     */
    var binding: FragmentDistributionSubscriptionsBinding? = null

    companion object {
        private const val TAG = "DIST_SUBS_FRAGMENT"
        private const val NAME = "DistributionSubscriptionsScreen"
        private const val KEY_HAS_ONBOARDING_COMPLETE = "HAS_ONBOARDING_COMPLETE_KEY"
        /**
         * The flag is stored in the arguments Bundle so it survives fragment recreation; onCreate
         * reads it back.
         */
        fun newInstance(hasDistributionOnBoarding: Boolean): DistributionSubscriptionsFragment {
            val fragment = DistributionSubscriptionsFragment()
            val args = Bundle()
            args.putBoolean(KEY_HAS_ONBOARDING_COMPLETE, hasDistributionOnBoarding)
            fragment.arguments = args
            return fragment
        }

        /**
         * Number of privilege re-checks allowed in addUserPrivilegeObservable; with the one-second
         * throttle there, this is roughly the number of seconds spent waiting.
         */
        const val PRIVILEGE_WAIT_TIME = 30
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give false, so the flow then goes on to profile settings.
        hasOnBoardingComplete = arguments?.getBoolean(KEY_HAS_ONBOARDING_COMPLETE) == true
        // Registered once per fragment instance rather than per view, so these streams keep
        // running across view recreation until onCreateCompositeDisposable is cleared.
        addOnNewPurchaseObservable()
        addOnPurchaseErrorObservable()
        addOnLoadGoogleSubscriptions()
        addOnClosePurchaseScreenObservable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDistributionSubscriptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the toolbar menu, hides the title and enters full screen; onDestroyView undoes
        // the full-screen mode.
        navigationCallbacks?.apply {
            toolbar?.menu?.clear()
            setToolbarTitle(null)
            setFullScreen()
        }
        setupView()
    }


    override fun onResume() {
        super.onResume()
        // Video playback follows the resume/pause lifecycle so it does not play while the screen
        // is hidden.
        binding?.introVideoView?.start()

    }

    override fun onPause() {
        binding?.introVideoView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        navigationCallbacks?.removeFullScreen()
        // Must run before binding is set to null, because destroyView reaches the video view
        // through binding.
        destroyView()
        binding = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding?.apply {
            introVideoView.let { videoVew ->
                videoVew.setVideoURI(idToUri(R.raw.galvoto_distribution, videoVew.context))
                // Once prepared, the video is looped and muted. On API 28 and above it is scaled
                // to fill the view.
                videoVew.setOnPreparedListener { mediaPlayer ->
                    mediaPlayer.isLooping = true
                    mediaPlayer.setVolume(0f, 0f)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Example: a 1920x1080 video (ratio 1.778) in a 1080x1920 view (ratio
                        // 0.5625) gives scaleX 3.16, so the view is stretched sideways until the
                        // video fills the height. A 0.5625 video in a square view gives 0.5625, so
                        // scaleY becomes 1.778 instead.
                        val videoRatio = mediaPlayer.videoWidth / mediaPlayer.videoHeight.toFloat()
                        val screenRatio =
                            introVideoView.width / introVideoView.height.toFloat()
                        val scaleX = videoRatio / screenRatio
                        if (scaleX >= 1f) {
                            introVideoView.scaleX = scaleX
                        } else {
                            introVideoView.scaleY = 1f / scaleX
                        }
                    }
                }
            }
            // Builds four bullet lines, one per detail string, in a fixed order.
            subtitleTextView.text = String.format(
                "•   %s\n•   %s\n•   %s\n•   %s",
                idToString(R.string.lb_distribution_subscribe_details1, context),
                idToString(R.string.lb_distribution_subscribe_details2, context),
                idToString(R.string.lb_distribution_subscribe_details3, context),
                idToString(R.string.lb_distribution_subscribe_details4, context)
            )
            // Only the actionText part of the terms sentence is clickable; LinkMovementMethod is
            // needed for taps on that span to reach the action.
            termsAndConditionsTextView.let { txtView ->
                txtView.text = idToString(R.string.txt_terms_and_conditions, txtView.context).toClickableSpanArea(
                    defaultStyle = Styles.appTitle3Left(txtView.context),
                    clickableStyle = Styles.appClickableText(txtView.context),
                    actionText = idToString(R.string.lb_terms_and_conditions, txtView.context),
                    action = { goToTermsAndConditions() }
                )
                txtView.movementMethod = LinkMovementMethod.getInstance()
            }
            subscribeButton.setOnClickListener(this@DistributionSubscriptionsFragment)
        }
    }

    /**
     * Called after loadData finishes, on success and on failure, so the loader is always hidden.
     * If the store holds no product details, the subscribe button stays hidden.
     */
    private fun loadOptions() {
        binding?.loaderProgressView?.visibility = View.GONE
        val store = DistributionSubscriptionsStore.getInstance()

        if (store.subscriptionInfo.availableProductDetails.isNotEmpty()) {
            val hasAnyValidSubscription = store.hasAnyValidSubscription()
            val productDetails = getSelectedProductDetails()
            binding?.subscribeButton?.apply {
                // With a valid subscription the label offers restore. Otherwise the label uses the
                // formatted price of the first pricing phase of the first offer; if any link in
                // that chain is missing, null is formatted into the string.
                text = if (hasAnyValidSubscription) {
                    idToString(R.string.lb_restore_purchases, context)
                } else {
                    String.format(
                        idToString(R.string.lb_distribution_subscribe_buy_year, context), productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                    )
                }
                // At tap time the order is: an existing valid subscription is restored first, then
                // a purchase is launched, and if neither applies the spinner stops and an error
                // toast appears. productDetails was captured when loadOptions ran.
                setAction { loadingView ->

                    loadingView?.showLoading()

                    val previousPurchased = store.getAnyValidSubscription()
                    if (previousPurchased != null) {
                        registerPreviousPurchasedProduct(previousPurchased)
                    } else if (productDetails != null) {
                        // The result comes back through the store's onPurchasesUpdated,
                        // onPurchasesError and onClosePurchaseScreen streams subscribed in
                        // onCreate.
                        store.launchPurchaseSubscription(productDetails, activity)
                    } else {
                        binding?.subscribeButton?.hideLoading()
                        ToastMessageManager.instance.showMessage(context, view, builder = ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(R.string.txt_something_went_wrong))
                    }
                }

                visibility = View.VISIBLE
            }
        } else {
            binding?.subscribeButton?.visibility = View.GONE
        }

    }

    private fun destroyView() {
        binding?.introVideoView?.stopPlayback()
    }

    private fun registerPreviousPurchasedProduct(previousPurchased: Purchase) {
        binding?.subscribeButton?.showLoading()
        logD(TAG, "Package Name: ${previousPurchased.packageName}")
        logD(TAG, "SKU: ${previousPurchased.products}")

        // Acknowledgement is requested before the product id is checked, so it also happens when
        // the purchase lists no products.
        DistributionSubscriptionsStore.getInstance().acknowledgeSubscription(previousPurchased)

        // Without a product id the purchase is not recorded; only the spinner is stopped.
        val productId = previousPurchased.products.firstOrNull() ?: run {
            binding?.subscribeButton?.hideLoading()
            return
        }
        // On success this path calls checkOnBoardingNextStep directly and does not wait for the
        // privilege, unlike a new purchase.
        val disposable = DistributionSubscriptionsStore.getInstance()
            .recordSubscriptionFromGoogle(
                previousPurchased.packageName,
                productId,
                previousPurchased.purchaseToken
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    logD(TAG, "Subscriptions: $it")
                    binding?.subscribeButton?.hideLoading()
                    checkOnBoardingNextStep()
                },
                { error ->
                    binding?.subscribeButton?.hideLoading()
                    logE(TAG, error.getLocalizedMessage(context))
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        builder = ToastMessageBuilderHelper.getErrorMessageBuilder()
                            .setTitle(error.getLocalizedMessage(context))
                    )
                }
            )
        onCreateCompositeDisposable?.add(disposable)

    }

    /**
     * Returns null while a valid subscription exists, which sends loadOptions down the restore
     * path. Otherwise it takes the first id in the group list without ".trial"; for example,
     * ["a.trial", "a.year"] yields details for "a.year".
     */
    private fun getSelectedProductDetails(): ProductDetails? {
        val store = DistributionSubscriptionsStore.getInstance()
        if (store.hasAnyValidSubscription()) {
            return null
        }
        return store.groupDistributionProductIdList.find { !it.contains(".trial") }?.let { store.getProductDetails(it) }
    }

    /**
     * Each emission starts its own privilege-polling loop in addUserPrivilegeObservable. The error
     * branch stops the spinner and shows the message.
     */
    private fun addOnNewPurchaseObservable() {
        val disposable = DistributionSubscriptionsStore.onPurchasesUpdated
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pair ->
                    logD(TAG, "Subscription Status: ${pair.second}")
                    addUserPrivilegeObservable()
                },
                {
                    logE(TAG, "Error Message ${it.getLocalizedMessage(context)}")
                    binding?.subscribeButton?.hideLoading()
                    ToastMessageManager.instance.showMessage(
                        context, view, builder = ToastMessageBuilderHelper.getErrorMessageBuilder()
                            .setTitle(it.getLocalizedMessage(context))
                    )
                }
            )
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addUserPrivilegeObservable() {
        // Re-checks the user until the distribution privilege appears or the wait time runs out
        val maxCount = AtomicInteger(PRIVILEGE_WAIT_TIME)
        // Serves as the timeout flag and also drives the loop: each onNext makes combineLatest
        // emit again, so checks continue without new user events.
        val showLoading = BehaviorSubject.createDefault(false)
        val disposable = Observables.combineLatest(
            OnBoardingWrapper.mainUser.userObserver,
            showLoading
        ).subscribeOn(Schedulers.io())
            .throttleLast(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Evaluates to false when account or privileges is null, because null == false
                    // is false; such a user is handled like one who already has the privilege.
                    val missingDistribution =
                        it.first.account?.privileges?.contains(Privilege.DISTRIBUTION) == false
                    // getAndDecrement passes for old values 30 down to 1, which gives 30 checks.
                    // The new values 25, 20, 15, 10, 5 and 0 trigger a user refresh from the
                    // server. At 0, showLoading becomes true and the next pass goes to the else
                    // branch.
                    if (missingDistribution && maxCount.getAndDecrement() > 0) {
                        if (maxCount.get() % 5 == 0) {
                            OnBoardingWrapper.mainUser.updateUser(context)
                        }
                        showLoading.onNext(maxCount.get() == 0)
                    } else {
                        // A true flag means the wait ran out, so an error is shown instead of
                        // moving on.
                        if (it.second) {
                            ToastMessageManager.instance.showMessage(context, view, builder = ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(R.string.txt_something_went_wrong))
                            binding?.subscribeButton?.hideLoading()
                        } else {
                            // User extras are loaded before navigating to the next step.
                            OnBoardingWrapper.mainUser.loadUserExtras()
                            binding?.subscribeButton?.hideLoading()
                            checkOnBoardingNextStep()
                        }
                    }
                })
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Only shows the error message; the button's loading state is not changed here.
     */
    private fun addOnPurchaseErrorObservable() {
        val disposable = DistributionSubscriptionsStore.onPurchasesError
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastMessageManager.instance.showMessage(context, view, builder = ToastMessageBuilderHelper.getErrorMessageBuilder()
                        .setTitle(it.getLocalizedMessage(context)))
                }
            )
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * There is no observeOn on this chain, so the callbacks run on whatever scheduler loadData
     * emits on.
     */
    private fun addOnLoadGoogleSubscriptions() {
        val disposable = DistributionSubscriptionsStore.getInstance().loadData().subscribe(
            {
                loadOptions()
            },
            {
                Log.e(TAG, "Error", it)
                loadOptions()
                ToastMessageManager.instance.showMessage(context, view, builder = ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
            }
        )
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addOnClosePurchaseScreenObservable() {
        val disposable = DistributionSubscriptionsStore.onClosePurchaseScreen
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Only a true value stops the spinner; false is ignored.
                    if (it) {
                        binding?.subscribeButton?.hideLoading()
                    }
                }
            )
        onCreateCompositeDisposable?.add(disposable)
    }

    // region NAVIGATION
    internal fun checkOnBoardingNextStep() {
        // For a user whose onboarding is complete, the dialog is dismissed and onOpenReleasesList
        // is told to open the release list. Otherwise profile settings open in create mode,
        // without adding to the back stack.
        navigationCallbacks?.apply {
            if (hasOnBoardingComplete) {
                dismissNavFragment()
                DistributionNavDialogFragment.onOpenReleasesList.onNext(true)
            } else {
                pushFragmentWithoutStack(
                    DistributionProfileSettingsFragment.newInstance(
                        state = FormState.CREATE_NEW
                    )
                )
            }
        }
    }

    internal fun goToTermsAndConditions() {
        val authToken = OnBoardingWrapper.mainUser.token
        val baseAddress = "https://studio.example"
        val baseUri = Uri.parse(baseAddress)

        // Only the scheme and authority are taken from the parsed base; the agreement path and the
        // user's token values are appended as query parameters.
        val builder = Uri.Builder().scheme(baseUri.scheme).authority(baseUri.authority)
            .appendPath("distribution")
            .appendPath("agreement")
            .appendQueryParameter("access_token", authToken?.accessToken)
            .appendQueryParameter("refresh_token", authToken?.refreshToken)
            .appendQueryParameter("expiration_date", authToken?.expirationDateForWebView.toString())

        activity?.openWebPage(builder.build().toString())
    }

    // endregion
}
