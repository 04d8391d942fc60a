/*
 * The support menu screen. On creation it fills the list with a help section and three option
 * rows, built through the item factories the app registered in SupportWrapper. The contact row
 * pushes the contact form through the main callbacks, and the other two pass the terms and privacy
 * URLs from SupportWrapper to openWebPage. Once the view exists, the screen sets the navigation
 * title and adds the contact-form decoration to the list.
 */
package com.galvoto.support

import android.os.Bundle
import android.view.View
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.models.SectionOld
import com.galvoto.models.menus.Option
import com.galvoto.support.contact.ContactFragment

/**
 * The support menu of the You tab: contact us, the terms of service and the privacy policy.
 */
class SupportFragment : StaticListFragment() {

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate = false
    override val mainLayout = Layouts.SIMPLE

    companion object {
        private const val TAG = "SUPPORT_FRAGMENT"
        private const val NAME = "SupportScreen"

        fun newInstance() = SupportFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Items are added in onCreate, before the view exists, at the start of the adapter, so
        // they sit ahead of anything added later.
        adapter.addItems(0, listOf(
            SupportWrapper.sectionItem(SectionOld(R.string.lb_help)),
            SupportWrapper.optionItem(Option(titleRes = R.string.lb_contact_us, position = Option.ListPosition.TOP) {
                mainCallbacks?.pushFragment(ContactFragment.newInstance())
            }),
            SupportWrapper.optionItem(Option(titleRes = R.string.lb_terms_of_service) {
                activity?.openWebPage(SupportWrapper.termsAndConditionsUrl)
            }),
            SupportWrapper.optionItem(Option(titleRes = R.string.lb_privacy_policy, position = Option.ListPosition.BOTTOM) {
                activity?.openWebPage(SupportWrapper.privacyPolicyUrl)
            })
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_support.idToString(context))
        // Only the first decoration is added. getContactFormDecorations returns a one-element
        // list, so that element is the registered contactFormDecoration.
        fragmentRecyclerView?.addItemDecoration(SupportWrapper.getContactFormDecorations(context).first())
    }
}
