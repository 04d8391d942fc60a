/*
 * Shows whether the user's Voloco account is linked and lets them link or unlink it. The fragment
 * subscribes to the MainUser user stream, sets isVolocoConnected from the account's link flag, and
 * redraws through loadScreen. When not connected, loadScreen shows the connect form: a terms
 * checkbox, the terms links and the connect button. When connected, it shows the success text and
 * the disconnect button. Connecting fetches a one-time token, builds a link from it and opens it
 * with openWebPage, while disconnecting calls the backend and redraws locally. Every subscription
 * goes into onCreateViewCompositeDisposable, and every view access goes through the nullable
 * binding.
 */
package com.galvoto.mobile.voloco

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.auth.AuthenticationRequests
import com.galvoto.api.models.OneTimeTokenAPI
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.disablePullToRefresh
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.setSpannableDoubleStringWithClick
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.FragmentConnectVolocoAccountBinding
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.player.utils.VolocoUtils
import com.galvoto.views.components.LoadingSimpleButtonView
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ConnectVolocoAccountFragment : StaticListFragment(), View.OnClickListener {
    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayout: Layouts = Layouts.CUSTOM
    
    /**
     * Set in onCreateView and cleared in onDestroyView, so a callback that arrives after the view
     * is gone does nothing through binding?.apply.
     */
    private var binding: FragmentConnectVolocoAccountBinding? = null

    /**
     * Written only by the user observer and by a successful disconnect; loadScreen reads it to
     * choose which group of views is visible.
     */
    private var isVolocoConnected: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentConnectVolocoAccountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        mainCallbacks?.setNavigationTitle(R.string.lb_voloco_account.idToString(context))

        fragmentPullRefresh?.disablePullToRefresh()

        binding?.apply {
            connectVolocoTermsTextView.movementMethod = LinkMovementMethod.getInstance()

            connectVolocoTermsCheckbox.setOnClickListener(this@ConnectVolocoAccountFragment)

            // setAction hands over the button itself, so handleVolocoConnect can show and hide the
            // loading state on that same button.
            connectVolocoButton.setAction { handleVolocoConnect(it) }

            // The backend disconnect runs only after the user confirms in the dialog.
            disconnectVolocoButton.setAction {
                MaterialAlertDialogBuilderHelper.showDisconnectDialog(this@ConnectVolocoAccountFragment.context, R.string.lb_voloco) { _, _ ->
                    handleVolocoDisconnect()
                }
            }
        }
        // Subscribed after the click handlers are wired, so the first user emission can draw a
        // fully set-up screen.
        onUpdateUserObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Asks for a user refresh on every resume, so a link finished outside the app can reach
        // this screen through userObserver.
        MainUser.getInstance().updateUser(context)
    }

    private fun loadScreen() {
        binding?.apply {
            connectVolocoSuccessTextView.changeVisibility(isVolocoConnected)
            disconnectVolocoButton.changeVisibility(isVolocoConnected)

            connectVolocoTitleTextView.changeVisibility(!isVolocoConnected)
            connectVolocoDescriptionTextView.changeVisibility(!isVolocoConnected)
            // Cleared before the button state is computed below, so the button always starts
            // disabled: unchecked gives setActionEnable(false), isEnabled false and alpha 0.5.
            connectVolocoTermsCheckbox.isChecked = false
            connectVolocoButton.apply {
                changeVisibility(!isVolocoConnected)
                setActionEnable(connectVolocoTermsCheckbox.isChecked)
                isEnabled = connectVolocoTermsCheckbox.isChecked
                alpha = if (connectVolocoTermsCheckbox.isChecked) 1f else 0.5f

                // Clears any spinner left over from a connect attempt that opened the web page.
                hideLoading()
            }
            connectVolocoTermsCheckbox.apply {
                isChecked = false
                changeVisibility(!isVolocoConnected)
            }
            connectVolocoTermsTextView.apply {
                changeVisibility(!isVolocoConnected)

                // Builds the terms sentence with two clickable spans, one for terms of use and one
                // for privacy policy, each opening its page.
                text = R.string.lb_base_terms_privacy_policy
                    .idToString(this.context)
                    .setSpannableDoubleStringWithClick(   this.context,
                                                         R.string.lb_terms_of_use,
                                                         R.string.lb_privacy_policy,
                                                         R.color.appInteractiveColor,
                                                         { activity?.openWebPage("https://www.market.example/terms-of-service")   }, // onClick1[boldText1]
                                                         { activity?.openWebPage("https://www.market.example/privacy-policy") } // onClick2[boldText2]
                                                        )


            }
        }
    }

    private fun handleVolocoConnect(loadingButton: LoadingSimpleButtonView?) {
        // On success the spinner is not hidden here; it stays until loadScreen runs again.
        loadingButton?.showLoading()

        //make the call to backend, receive a one-time token
        //send user to connect Screen

        val oneTimeTokenListener = AuthenticationRequests.getVolocoOneTimeToken()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(   { result: OneTimeTokenAPI ->
                              val link = VolocoUtils.generateConnectionLink(result.token)
                              // When no link can be built from the token, the spinner is stopped
                              // and a generic information toast is shown instead.
                              if (link != null) {
                                    activity?.openWebPage(link)
                              } else {
                                    loadingButton?.hideLoading()

                                    ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.informationMessageBuilder.setTitle(R.string.lb_something_went_wrong))
                              }
                          }, { error ->
                              loadingButton?.hideLoading()

                               // A request failure shows its localized message as an error toast.
                               ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(error.getLocalizedMessage(context)))
                          }
                        )

        // Ties the request to the view's lifetime; if the composite is null, the subscription is
        // not tracked.
        onCreateViewCompositeDisposable?.add(oneTimeTokenListener)
    }

    private fun handleVolocoDisconnect() {

        val disconnectVolocoListener = AuthenticationRequests.disconnectVoloco()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                            // Updates the screen right away rather than waiting for a fresh user
                            // emission.
                            isVolocoConnected = false
                            loadScreen()
                        }, { error ->
                            ToastMessageManager.instance
                                .showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(error.getLocalizedMessage(context)))
                        }
                      )
        onCreateViewCompositeDisposable?.add(disconnectVolocoListener)

    }

    private fun onUpdateUserObserver() {
        val userObserver = MainUser.getInstance()
            .userObserver
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                            val user = MainUser.getInstance().user
                            // A null user or account counts as not linked, because == true turns
                            // null into false.
                            isVolocoConnected = user?.account?.isVolocoAccountLinked == true
                            // Runs on every emission, so each user update also unchecks the terms
                            // box and disables the connect button again.
                            loadScreen()
                        })

        onCreateViewCompositeDisposable?.add(userObserver)
    }

    /**
     * The checkbox has already changed state when the click arrives, so the new value is read
     * here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.connectVolocoTermsCheckbox -> {
                binding?.apply {
                    connectVolocoButton.apply {
                        // Follows the same enable rule as loadScreen: checked gives full alpha and
                        // an active button, unchecked gives 0.5 and a disabled one.
                        setActionEnable(connectVolocoTermsCheckbox.isChecked)
                        isEnabled = connectVolocoTermsCheckbox.isChecked
                        alpha = if(connectVolocoTermsCheckbox.isChecked) 1f else 0.5f
                    }
                }
            }
        }
    }

    companion object {

        /**
         * NAME and TAG feed propertyName and tagName.
         */
        private const val NAME = "ConnectVolocoAccountScreen"
        private const val TAG = "CONNECT_VOLOCO_ACCOUNT_FRAG"


        fun newInstance(): ConnectVolocoAccountFragment {
            return ConnectVolocoAccountFragment()
        }
    }
}
