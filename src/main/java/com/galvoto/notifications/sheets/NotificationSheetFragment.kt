/*
 * Shows a sheet for one notification: a header row, a section row, then a delete option.
 * newInstance stores the notification and description in the arguments bundle, onCreate reads them
 * back into fields, and loadOptions builds the rows from those fields. loadOptions therefore
 * relies on onCreate having run first, or both fields are still null and the list comes back
 * empty. Delete does not remove anything here; it emits the notification on a companion subject
 * for subscribers elsewhere to act on.
 */
package com.galvoto.notifications.sheets

import android.os.Bundle
import android.os.Parcelable
import com.galvoto.models.menus.Option
import com.galvoto.models.notifications.Notification
import com.galvoto.notifications.R
import com.galvoto.notifications.holders.NotificationSheetHeaderHolder
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class NotificationSheetFragment : SimpleOptionsSheetFragment() {

    companion object {
        const val TAG = "NOT_OPT_SHEET_FRAG"
        private const val NAME = "NotificationMoreOptionsSheet"

        private const val KEY_NOTIFICATION = "NOTIFICATION_KEY"
        private const val KEY_DESCRIPTION = "DESCRIPTION_KEY"

        // Emits the notification the user asked to delete
        val removeNotification = PublishSubject.create<Notification>()

        /**
         * A null notification is stored as null, which later makes loadOptions return an empty
         * list.
         */
        fun newInstance(notification: Notification?, description: String): NotificationSheetFragment {
            return NotificationSheetFragment().apply {
                val args = Bundle()
                args.putParcelable(KEY_NOTIFICATION, notification)
                args.putString(KEY_DESCRIPTION, description)
                arguments = args
            }
        }
    }

    private var notification: Notification? = null
    private var description: String? = null

    override val tagName get() = TAG
    override val propertyName get() = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast yields null rather than throwing when the stored value is absent or
            // not a Notification.
            notification = it.getParcelable<Parcelable>(KEY_NOTIFICATION) as? Notification
            description = it.getString(KEY_DESCRIPTION)
        }
    }

    override fun loadOptions(): List<IFlexible<*>> {
        val items: ArrayList<IFlexible<*>> = ArrayList()
        // If either value is missing the sheet gets no rows at all, because the header needs both
        // and the delete row needs the notification.
        val safeNotification = notification ?: return items
        val safeDescription = description ?: return items

        items.add(NotificationSheetHeaderHolder(safeNotification, safeDescription))

        // Placed between the header and the options, so it separates the notification's details
        // from the action below.
        items.add(
            SectionSheetHolder()
        )

        val newOptionItems = listOf(
            OptionSheetHolder(
                Option(
                    R.drawable.ic_delete_trash_01_line_24,
                    titleRes = R.string.lb_delete_notification,
                    action = { removeNotification.onNext(safeNotification) }
                ),
                mainActivityCallbacks
            )
        )

        items.addAll(newOptionItems)

        return items
    }


}
