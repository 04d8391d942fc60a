/*
 * Shows an app settings screen with a single option that opens the notification settings, built on
 * a shared static list fragment. The option is put into the inherited adapter in onCreate, before
 * any view exists. onViewCreated later attaches that adapter to the fragment's list and adds
 * vertical padding. The screen also removes itself once the main user's login status turns to
 * disconnected.
 */
package com.galvoto.mobile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDimen
import com.galvoto.models.menus.Option
import com.galvoto.mobile.R
import com.galvoto.notifications.settings.SettingsFragment
import com.galvoto.views.holders.SubOptionHolder

class AppSettingsFragment: StaticListFragment() {

    override val tagName = TAG
    override val propertyName = NAME
    override val mainLayout = Layouts.SIMPLE

    companion object {
        private const val TAG = "APP_SETTINGS_FRAG"
        private const val NAME = "AppSettingScreen"

        fun newInstance(extras: Bundle? = null): AppSettingsFragment {
            return AppSettingsFragment().apply {
                arguments = extras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Filling the adapter here rather than in onViewCreated means it is filled once per
        // fragment instance, not again each time the view is recreated.
        loadOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(getString(R.string.lb_app_settings))
        // Setting the list layout
        fragmentRecyclerView?.apply {
            val paddingVal = idToDimen(R.dimen.supportTopBottomPadding, context)
            layoutManager = LinearLayoutManager(context)
            adapter = this@AppSettingsFragment.adapter
            setPadding(
                0, paddingVal, 0, paddingVal
            )
            // Lets items draw into the top and bottom padding while scrolling instead of being cut
            // off at it.
            clipToPadding = false
        }
    }

    /**
     * Only Disconnected is acted on, and every other status leaves the screen as it is.
     */
    override fun mainUserLogged(status: LoginStatus) {
        // Validating if is no more logged
        if (status == LoginStatus.Disconnected) mainCallbacks?.popFragment()
    }

    /**
     * Function to load list of options.
     */
    private fun loadOptions() {
        adapter.apply {
            // Clearing first keeps a repeated call from listing the option twice.
            clear()
            addItem(
                SubOptionHolder(
                    Option(
                        titleRes = R.string.lb_notifications_settings,
                        subtitleRes = R.string.txt_notification_settings_menu_option,
                        position = Option.ListPosition.SINGLE,
                        action = {
                            mainCallbacks?.run {
                                // If mainCallbacks is null, the tap does nothing.
                                pushFragment(SettingsFragment.newInstance())
                            }
                        }
                    )
                )
            )
        }
    }

}
