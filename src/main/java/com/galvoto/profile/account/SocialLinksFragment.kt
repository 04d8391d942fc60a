/*
 * Shows one editable social-media field for each network that AccountStore lists as available,
 * filled from the account's fetched links, and saves them back when the toolbar action is pressed.
 * requestFormData fetches the links and, on the main thread, has loadSocialLinks build a map of
 * form fields keyed by each network's label resource before passing it to handleNewFormData.
 * onTopActionPressed reads the field holders back by those same keys and sends their models to
 * saveSocialLinks. Both requests are added to onCreateCompositeDisposable, and the menu captured
 * in onCreateOptionsMenu is cleared if loading fails.
 */
package com.galvoto.profile.account

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.holders.SocialFieldHolder
import com.galvoto.forms.models.DataSocialMediaForm
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.models.Placeholder
import com.galvoto.models.social.SocialLink
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SocialLinksFragment: FormFragment() {

    /**
     * Stays null until onCreateOptionsMenu runs, so a load failure before that clears nothing.
     */
    private var menu: Menu? = null
    private val accountStore = AccountStore()

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val hasLoadableFormData: Boolean
        get() = true

    override val formType: FormType
        get() = FormType.TOP_ACTION_NAME

    override var topActionLabelToolbar: Int = R.string.lb_save

    override var placeholder: Placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    override fun requestFormData() {
        addLoader()
        onCreateCompositeDisposable?.add(
            accountStore.fetchSocialLinks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The loader is removed only after the map is built, and the new fields are
                    // handed over once it is gone.
                    val newFormData = loadSocialLinks(it)
                    removeLoader()
                    handleNewFormData(newFormData)
                }, {
                    Log.e(TAG, "Error: ${it.message}")
                    showMessage()
                    // On failure the options menu is cleared, after the placeholder message is
                    // shown and before the error toast.
                    menu?.clear()
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context)))
                })
        )
    }

    override fun onTopActionPressed(asyncButton: TextAsyncButtonView?): Boolean {
        // Holders are looked up by the same labelRes keys that loadSocialLinks used; mapNotNull
        // drops networks whose holder is absent or whose model is null, and a holder of another
        // type would fail the cast.
        val socialLinks = accountStore.availableSocialMediaNetworks
            .mapNotNull { (fieldsMap.getFieldHolder(it.labelRes) as SocialFieldHolder?)?.model }
        asyncButton?.showLoading()
        onCreateCompositeDisposable?.add(
            accountStore.saveSocialLinks(socialLinks)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.successMessageBuilder
                            .setTitle(R.string.lb_saved_successfully))
                    asyncButton?.hideLoading()
                    // Leaves the screen only after the success toast and once the button has
                    // stopped loading; on error the user stays on the form.
                    popToPreviousFragment()
                }, {
                    Log.d(TAG, "Error: ${it.message}")
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context)))
                    asyncButton?.hideLoading()
                })
        )
        // Returns true as soon as the request starts, before the save has succeeded or failed.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_social_media_links.idToString(context))
        val padding = R.dimen.defaultFormSectionTopMargin.idToDimen(context)
        fragmentRecyclerView?.run {
            setPadding(0, padding, 0, padding)
            clipToPadding = false
        }

        prepareToolbarClose()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
    }

    /**
     * Builds fields in the order of availableSocialMediaNetworks, with one field per network even
     * when the account has no link for it. Links for networks that are not in that list are
     * ignored. For example, with three networks, indices 0 and 1 get spacing 5 and index 2 gets 6.
     */
    private fun loadSocialLinks(socialLinks: List<SocialLink>): Map<Int, FormField<*>> {
        val urlSpacing = 5
        val lastIndex = accountStore.availableSocialMediaNetworks.size - 1
        val formFieldsMap = mutableMapOf<Int, FormField<*>>()
        accountStore.availableSocialMediaNetworks.forEachIndexed { index, mediaNetwork ->
            // The last field gets a larger bottom spacing
            val bottomSpacing = if (index == lastIndex) 6 else urlSpacing
            // If several links share a network, only the first is used; a network without a link
            // gets a new SocialLink that carries only the network.
            val socialLink = socialLinks.firstOrNull { it.mediaNetwork == mediaNetwork } ?: SocialLink(mediaNetwork = mediaNetwork)
            // Keyed by labelRes, so two networks with the same label resource would leave only the
            // later one in the map.
            formFieldsMap[mediaNetwork.labelRes] = FormField.SocialField(
                DataSocialMediaForm(socialLink, ProfileWrapper.hasSocialNetworkIcon, bottomSpacing))
        }

        return formFieldsMap
    }

    companion object {
        private const val TAG = "SOCIAL_LINKS_FRAG"
        private const val NAME = "SocialLinksScreen"
        fun newInstance() = SocialLinksFragment()
    }

}
