/*
 * Renders one NotificationSettings group as a row that holds its own nested list. Binding stores
 * the callbacks and model in the view holder, attaches this item's inner adapter to the nested
 * RecyclerView, and rebuilds that adapter's contents in a fixed order: a section title, one
 * SettingNotificationItemHolder per setting, a description caption, and an extra info caption for
 * the NEW_CONTENT type. Equality and hash both go through the wrapped NotificationSettings. As a
 * result, the outer adapter treats two holders with equal models as the same item.
 */
package com.galvoto.notifications.settings.holders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.sections.SectionCaptionHolder
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SectionOld
import com.galvoto.models.forms.LabelData
import com.galvoto.models.forms.Section
import com.galvoto.models.menus.Option
import com.galvoto.models.notifications.NotificationSettings
import com.galvoto.models.notifications.NotificationSettingsType
import com.galvoto.notifications.NotificationsWrapper
import com.galvoto.notifications.R
import com.galvoto.notifications.databinding.RecyclerviewSettingsNotificationsBinding
import com.galvoto.notifications.decorators.NotificationSettingsLineDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SettingNotificationHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val item: NotificationSettings
) : AbstractFlexibleItem<SettingNotificationHolder.ViewHolder>(), IHolder<NotificationSettings> {

    companion object {
        private const val TAG = "PUSH_NOT_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_settings_notifications
    }

    /**
     * Owned by this item, not by the view holder, so a recycled view bound to a different item
     * gets that item's adapter. It starts empty and is filled only in bindViewHolder.
     */
    private var settingsAdapter: GalvoToAdapter<IFlexible<*>> = GalvoToAdapter(emptyList())

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.update(mainActivityCallbacks, item)
        holder?.binding?.apply {
            settingsRecyclerView.adapter = settingsAdapter

            // The nested RecyclerView belongs to a reused view holder, so this check stops each
            // new bind from stacking another line decoration on it.
            if (settingsRecyclerView.itemDecorationCount == 0)
                settingsRecyclerView.addItemDecoration(NotificationSettingsLineDecoration(root.context))

            settingsAdapter.run {
                // Clearing first means binding the same item again rebuilds the list instead of
                // appending duplicate rows.
                clear()

                addItem(
                    NotificationsWrapper.sectionHolder(
                        SectionOld(
                            title = item.label
                        )
                    )
                )

                // The position tag depends on the list size. For example, 3 settings give TOP,
                // MIDDLE, BOTTOM and 1 setting gives SINGLE. An empty list adds no rows, so only
                // the title and captions remain.
                item.settings.mapIndexed { index, notification ->
                    val itemPosition = if (item.settings.size == 1)
                        Option.ListPosition.SINGLE
                    else if (index == 0)
                        Option.ListPosition.TOP
                    else if (index == item.settings.size - 1)
                        Option.ListPosition.BOTTOM
                    else
                        Option.ListPosition.MIDDLE

                    addItem(
                        SettingNotificationItemHolder(
                            notification,
                            itemPosition
                        )
                    )
                }

                // The safe-call chain gives a null label when either the type or its description
                // resource is null. The caption is still added in that case.
                addItem(
                    SectionCaptionHolder(
                        0,
                        section = Section(
                            data = LabelData(
                                label = item.notificationSettingsType?.notificationSettingDescriptionRes?.idToString(
                                    root.context
                                )
                            ),
                            false
                        )
                    )
                )

                // Only NEW_CONTENT groups get this second caption, which pairs a fixed note string
                // with an info icon.
                if (item.notificationSettingsType == NotificationSettingsType.NEW_CONTENT)
                    addItem(
                        SectionCaptionHolder(
                            1,
                            section = Section(
                                data = LabelData(
                                    labelRes = R.string.lb_notification_inventory_item_published_note,
                                    drawableIcon = R.drawable.ic_info_line_24
                                ),
                                false
                            )
                        )
                    )

                // This covers every row just rebuilt, from the title down to the last caption.
                notifyItemRangeChanged(0, currentItems.size)
            }
        }
    }

    /**
     * Two holders are equal when their models are equal. The cast cannot fail here because the
     * class check has already passed.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> (other as? SettingNotificationHolder)?.model == model
        }
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun getModel(): NotificationSettings {
        return item
    }

    class ViewHolder : FlexibleViewHolder {

        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var notificationSettings: NotificationSettings? = null

        val binding: RecyclerviewSettingsNotificationsBinding

        /**
         * The layout is bound once per view holder, and the nested list is given its layout
         * manager before any adapter is attached.
         */
        constructor(view: View, adapter: FlexibleAdapter<*>) : super(view, adapter) {
            binding = RecyclerviewSettingsNotificationsBinding.bind(view)
            binding.settingsRecyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        }

        fun update(
            mainActivityCallbacks: MainActivityCallbacks?,
            notificationSettings: NotificationSettings
        ) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.notificationSettings = notificationSettings
        }
    }
}
