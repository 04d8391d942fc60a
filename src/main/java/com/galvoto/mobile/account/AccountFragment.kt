/*
 * Shows the account settings screen as a static list of tappable options grouped under section
 * headers. The rows are built into the adapter in onCreate by loadOptions, and onViewCreated
 * attaches that adapter to the recycler view with padding and dividers. Each row's action pushes
 * another fragment through mainCallbacks, and a disconnect event pops this screen. Building the
 * rows before any view exists means the adapter is already filled when the list attaches to it.
 */
package com.galvoto.mobile.account

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDimen
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.fragments.ConnectionsFragment
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.menu.decorators.MenuLineDecoration
import com.galvoto.mobile.menu.holders.OptionHolder
import com.galvoto.mobile.menu.holders.OptionsSectionHolder
import com.galvoto.mobile.voloco.ConnectVolocoAccountFragment
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.menus.Option
import com.galvoto.profile.account.AddressFragment
import com.galvoto.profile.account.CredentialsFragment
import com.galvoto.profile.account.MyInfoFragment
import com.galvoto.profile.account.SocialLinksFragment
import com.galvoto.profile.account.models.DataAddressForm
import com.galvoto.social.fragments.SocialConnectionFragment

class AccountFragment : StaticListFragment() {
    companion object {
        private const val NAME = "AccountScreen"
        private const val TAG = "ACCOUNT_FRAG"

        /**
         * The extras bundle becomes the fragment's arguments as given; passing null leaves no
         * arguments.
         */
        fun newInstance(extras: Bundle? = null): AccountFragment {
            return AccountFragment().apply {
                arguments = extras
            }
        }
    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val mainLayout: Layouts
        get() = Layouts.SIMPLE

    /**
     * onCreate runs once per fragment instance, so the rows are built once, and a recreated view
     * reattaches the same adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Options
        loadOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Action bar title
        mainCallbacks?.setNavigationTitle(getString(R.string.lb_account))

        // Content
        fragmentRecyclerView?.apply {
            // The dimension goes only on the top and bottom edges; left and right padding stay
            // zero.
            val topBottomPadding = R.dimen.supportTopBottomPadding.idToDimen(context)

            layoutManager = LinearLayoutManager(context)
            adapter = this@AccountFragment.adapter
            setPadding(0, topBottomPadding, 0, topBottomPadding)
            // Turning clipping off lets rows scroll through the padded area instead of being cut
            // at its edge.
            clipToPadding = false
            addItemDecoration(MenuLineDecoration(context))
        }
    }

    /**
     * Only a disconnect reacts, by leaving this screen; every other status is ignored.
     */
    override fun mainUserLogged(status: LoginStatus) {
        when (status) {
            LoginStatus.Disconnected -> mainCallbacks?.popFragment()
            else -> Unit
        }
    }

    /**
     * Options regrouped by section
     */
    private fun loadOptions() {
        // Clearing first means a repeated call rebuilds the list instead of appending a second
        // copy of every row.
        adapter.apply {
            clear()

            addItem(OptionsSectionHolder(R.string.lb_account))
            // The same variable is reassigned for each row; each OptionHolder keeps the Option it
            // received, so later reassignments leave earlier rows unchanged.
            var option = Option(
                startIconRes = R.drawable.ic_user_01_line_24,
                titleRes = R.string.lb_profile_informations,
                position = Option.ListPosition.TOP,
                action = { mainCallbacks?.pushFragment(MyInfoFragment.newInstance()) }
            )
            addItem(OptionHolder(option))

            option = Option(
                startIconRes = R.drawable.ic_at_sign_line_24,
                titleRes = R.string.lb_credentials,
                position = if (MainUser.instance.hasAnyAbFeature(AbFeature.VOLOCO_P2)) {
                    Option.ListPosition.MIDDLE
                } else {
                    Option.ListPosition.BOTTOM
                },
                action = {
                    mainCallbacks?.pushFragment(CredentialsFragment.newInstance())
                }
            )
            addItem(OptionHolder(option))

            // This check must match the one choosing the credentials row position above, or the
            // section ends up with two BOTTOM rows or none.
            if (MainUser.instance.hasAnyAbFeature(AbFeature.VOLOCO_P2)) {
                option = Option(
                    startIconRes = R.drawable.ic_voloco_line_24,
                    tintColorRes = R.color.white,
                    titleRes = R.string.lb_voloco_account,
                    subtitleRes = R.string.lb_new,
                    position = Option.ListPosition.BOTTOM,
                    action = {
                        mainCallbacks?.pushFragment(ConnectVolocoAccountFragment.newInstance())
                    }
                )
                addItem(OptionHolder(option, true))
            }

            addItem(OptionsSectionHolder(R.string.lb_social))
            option = Option(
                startIconRes = R.drawable.ic_key_01_line_24,
                titleRes = R.string.lb_social_logins,
                position = Option.ListPosition.TOP,
                action = { mainCallbacks?.pushFragment(SocialConnectionFragment.newInstance()) }
            )
            addItem(OptionHolder(option))

            // No position is passed, so Option's default applies to this row between the TOP and
            // BOTTOM rows of the section.
            option = Option(
                startIconRes = R.drawable.ic_link_line_24,
                titleRes = R.string.lb_social_media_links,
                action = { mainCallbacks?.pushFragment(SocialLinksFragment.newInstance()) }
            )
            addItem(OptionHolder(option))

            option = Option(
                startIconRes = R.drawable.ic_users_01_line_24,
                titleRes = R.string.lb_connections,
                position = Option.ListPosition.BOTTOM,
                action = { mainCallbacks?.pushFragment(ConnectionsFragment.newInstance()) }
            )
            addItem(OptionHolder(option))

            addItem(OptionsSectionHolder(R.string.lb_address))
            // Both address rows open the same AddressFragment; only the DataAddressForm type
            // differs, BILLING here and SHIPPING below.
            option = Option(
                startIconRes = R.drawable.ic_marker_pin_line_24,
                titleRes = R.string.lb_billing_address,
                position = Option.ListPosition.TOP,
                action = {
                    mainCallbacks?.pushFragment(AddressFragment.newInstance(DataAddressForm.Type.BILLING))
                }
            )
            addItem(OptionHolder(option))
            option = Option(
                startIconRes = R.drawable.ic_graph_map_line_24,
                titleRes = R.string.lb_shipping_address,
                position = Option.ListPosition.BOTTOM,
                action = {
                    mainCallbacks?.pushFragment(AddressFragment.newInstance(DataAddressForm.Type.SHIPPING))
                }
            )
            addItem(OptionHolder(option))
        }
    }
}
