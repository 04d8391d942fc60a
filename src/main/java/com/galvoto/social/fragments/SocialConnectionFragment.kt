/*
 * Shows the user's social network connections as a pull-to-refresh list built from SocialStore
 * results. A loader row is added in onCreate and the list is rebuilt on every successful fetch; a
 * failed fetch calls showMessage, logs the error and shows an error toast. Fetches run on
 * creation, on pull-to-refresh and on any emission of the shared networksConnected subject.
 * Connecting starts an OAuth flow through one bound GalvoToTab, which is unbound on the next
 * connect and in onDestroy. Disconnecting asks for confirmation, calls the API and marks the
 * matching row as not connected in place.
 */
package com.galvoto.social.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.SocialProvider
import com.galvoto.api.social.SocialRequests
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.extensions.capitalize
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToWrapContent
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.Placeholder
import com.galvoto.oauth.GalvoToTab
import com.galvoto.oauth.OAuth
import com.galvoto.oauth.models.Network
import com.galvoto.social.R
import com.galvoto.social.SocialWrapper
import com.galvoto.social.holders.SocialConnectionHolder
import com.galvoto.social.interfaces.SocialCallbacks
import com.galvoto.social.stores.SocialStore
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.models.MaterialAlertData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class SocialConnectionFragment : StaticListFragment(), SocialCallbacks {

    companion object {
        private const val TAG = "SOCIAL_CONNECT_FRAG"
        private const val NAME = "SocialConnectionScreen"

        /**
         * Lives in the companion object, so one subject is shared by every instance and each live
         * fragment refetches when it emits. A PublishSubject does not replay, so emissions before
         * a fragment subscribes in onCreate are not seen by it.
         */
        val networksConnected: PublishSubject<List<Network>> = PublishSubject.create()

        fun newInstance(): SocialConnectionFragment {
            return SocialConnectionFragment()
        }
    }

    private val socialStore: SocialStore = SocialStore()
    private var galvoToTab: GalvoToTab? = null

    override var placeholder: Placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val mainLayout: Layouts = Layouts.PULL_REFRESH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loader row stays until the first successful fetch, whose clear() removes it along
        // with any earlier rows.
        adapter.addItem(LoaderHolder(R.color.appMainBackgroundColor))
        getSocialConnectionStatus()

        // Subscribing here rather than in onViewCreated keeps the listener tied to the fragment
        // instance, not to its view.
        addNetworksObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_social_logins.idToString(context))

        fragmentPullRefresh?.enablePullToRefresh(this)
        fragmentContainer?.setBackgroundResource(R.color.socialConnectionBackgroundColor)
        fragmentRecyclerView?.let { recyclerView ->
            val paddingTopBottom = R.dimen.socialTopBottomPadding.idToDimen(recyclerView.context)
            recyclerView.setPadding(0, paddingTopBottom, 0, paddingTopBottom)
            recyclerView.setBackgroundResource(R.color.socialConnectionForegroundColor)
            // With clipToPadding off, rows can scroll into the top and bottom padding set above
            // instead of being cut at its edge.
            recyclerView.clipToPadding = false
            recyclerView.elevation = R.dimen.appDefaultElevation.idToDimen(recyclerView.context).toFloat()
            recyclerView.layoutParams = recyclerView.layoutParams.updateHeightToWrapContent()
        }
    }

    override fun onRefresh() {
        getSocialConnectionStatus()
    }

    override fun onDestroy() {
        // The OAuth tab is unbound before super.onDestroy so no binding outlives the fragment.
        galvoToTab?.unBindService()
        galvoToTab = null

        super.onDestroy()
    }

    private fun getSocialConnectionStatus() {
        // Each fetch replaces the whole list, so a refresh after a connect shows the new state of
        // every provider.
        val disposable = socialStore.fetchSocialConnectionList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ socialConnections ->
                val transform = socialConnections.map { SocialConnectionHolder(activity, this, it) }
                adapter.apply {
                    clear()
                    addItems(0, transform)
                    // The range starts at 0 and spans the full new list, so every row is rebound
                    // after the replacement.
                    notifyItemRangeChanged(0, currentItems.size)
                }
                // The refresh spinner is stopped on both the success and the error path, so a
                // failed pull does not leave it spinning.
                fragmentPullRefresh.stopRefreshing()
            }, {
                showMessage()
                Log.e(TAG, "Error: " + it.message)
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                )
                fragmentPullRefresh.stopRefreshing()
            })
        // The subscription is added to onCreateCompositeDisposable, the same composite that holds
        // the networksConnected subscription.
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addNetworksObservable() {
        // Results are observed on the main thread because any emission leads to
        // getSocialConnectionStatus, which touches the adapter and views.
        val subscribe = networksConnected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { getSocialConnectionStatus() }
        onCreateCompositeDisposable?.add(subscribe)
    }

    override fun startSocialConnections(networks: List<Network>) {
        // Only one GalvoToTab is kept bound. The previous service is unbound before a new
        // connect flow starts, so repeated taps do not leave earlier bindings alive.
        galvoToTab?.unBindService()
        galvoToTab = null
        galvoToTab = OAuth.socialConnect(
            activity,
            SocialWrapper.socialNetworksCallback,
            SocialWrapper.mainUser.getAccessToken(),
            networks,
            SocialWrapper.isStudioApp
        )
    }

    override fun socialDisconnect(socialProvider: SocialProvider) {
        // A null provider value gives an empty name in the message. Only the positive action leads
        // to the API call.
        MaterialAlertDialogBuilderHelper.showDefaultDialog(
            context,
            MaterialAlertData(
                titleRes = R.string.lb_confirm_disconnection,
                message = String.format(
                    R.string.lb_disconnect_from.idToString(context),
                    socialProvider.value?.capitalize() ?: ""
                ),
                positiveLabel = R.string.lb_disconnect,
                positiveAction = { _, _ -> handleSocialDisconnect(socialProvider) }
            )
        )
    }

    private fun handleSocialDisconnect(socialProvider: SocialProvider) {
        // The request carries only the provider chosen in the dialog.
        val params = SocialRequests.Params.build { this.socialProvider = socialProvider }
        SocialRequests.socialDisconnect(params).observeOn(AndroidSchedulers.mainThread()).subscribe(
            SuccessAndDisposeSingleObserver(
                TAG,
                "handleSocialDisconnect.confirmAction",
                onSuccess = { response ->
                    Log.d(TAG, response)
                    with(adapter) {
                        // Only the first holder whose model has this provider is updated. If none
                        // matches, the success changes nothing on screen. No refetch follows, so
                        // other rows keep their current state.
                        val localHolder = currentItems.firstOrNull { holder ->
                            holder is SocialConnectionHolder &&
                                    holder.model.socialProvider == socialProvider
                        }
                        (localHolder as? SocialConnectionHolder)?.let { holder ->
                            holder.model.isConnected = false
                            // Only the changed row is rebound, at the position the adapter reports
                            // for this holder.
                            notifyItemChanged(getGlobalPositionOf(holder))
                        }
                    }
                },
                onError = { error ->
                    Log.e(TAG, "Error", error)

                    ToastMessageManager.instance.showMessage(
                        context, view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(error.getLocalizedMessage(context))
                    )
                }
            )
        )
    }
}
