/*
 * Builds the option list for a header menu sheet with two rows: mark all as read and open
 * notification settings. Mark all as read does no work here; it pushes true into a subject held in
 * the companion object, so code subscribed anywhere in the app receives it whichever sheet
 * instance was tapped. The settings row asks the main activity callbacks to push a new
 * SettingsFragment.
 */
package com.galvoto.notifications.sheets

import com.galvoto.models.menus.Option
import com.galvoto.notifications.R
import com.galvoto.notifications.settings.SettingsFragment
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class NotificationHeaderSheetFragment : SimpleOptionsSheetFragment() {

    companion object {
        const val TAG = "NOT_HEA_OPT_SHEET_FRAG"
        private const val NAME = "NotificationHeaderMoreOptionsSheet"

        // Emits when the user picks "mark all as read"
        val notificationAllReader = PublishSubject.create<Boolean>()

        fun newInstance(): NotificationHeaderSheetFragment {
            return NotificationHeaderSheetFragment()
        }
    }

    override val tagName get() = TAG
    override val propertyName get() = NAME

    /**
     * Rows appear in list order, so mark all as read shows above settings.
     */
    public override fun loadOptions(): List<IFlexible<*>> {
        val items: ArrayList<IFlexible<*>> = ArrayList()

        val newOptionItems = listOf(
            OptionSheetHolder(
                Option(
                    R.drawable.ic_check_line_24,
                    R.color.appPrimaryColor,
                    R.string.lb_mark_all_as_read,
                    action = { notificationAllReader.onNext(true) }
                ),
                mainActivityCallbacks
            ),
            OptionSheetHolder(
                Option(
                    R.drawable.ic_settings_line_24,
                    R.color.appPrimaryColor,
                    R.string.lb_notifications_settings,
                    action = {
                        mainActivityCallbacks?.pushFragment(
                            SettingsFragment.newInstance()
                        )
                    }
                ),
                mainActivityCallbacks
            )
        )

        items.addAll(newOptionItems)

        return items
    }


}
