/*
 * Renders one SettingsNotification as a row with a title and a checkbox, and turns taps into
 * changes of that setting. At bind time, the adapter's selection is seeded from the model's
 * enabled flag. A tap on the row or the checkbox flips that selection, copies it back into the
 * model, and publishes the model on a subject in the companion, which every instance and view
 * holder shares. The row background comes from the list position the parent assigned.
 */
package com.galvoto.notifications.settings.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.models.menus.Option
import com.galvoto.models.notifications.SettingsNotification
import com.galvoto.notifications.R
import com.galvoto.notifications.databinding.RecyclerviewSettingsNotificationsItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * This is a var named position, and bindViewHolder has a parameter of the same name. For that
 * reason the list position is read through this@SettingNotificationItemHolder inside bind.
 */
class SettingNotificationItemHolder(
    private val settingsNotification: SettingsNotification,
    private var position: Option.ListPosition
) : AbstractFlexibleItem<SettingNotificationItemHolder.ViewHolder>(), IHolder<SettingsNotification> {

    companion object {
        private const val TAG = "PUSH_NOT_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_settings_notifications_item

        // Emits a setting each time the user toggles it
        val onUpdateNotificationSetting: PublishSubject<SettingsNotification> = PublishSubject.create()
    }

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
        holder?.binding?.apply{
            with(holder.binding) {
                // Selecting the adapter position of an enabled setting lets the first toggle in
                // onClick read it as selected and turn it off.
                if (settingsNotification.enabled)
                    adapter?.addSelection(position)

                val context = root.context

                // The same backgroundRes is applied as a color for MIDDLE rows and as a drawable
                // for TOP, BOTTOM and SINGLE rows.
                if (this@SettingNotificationItemHolder.position == Option.ListPosition.MIDDLE)
                    container.setBackgroundColor(
                        this@SettingNotificationItemHolder.position.backgroundRes.idToColor(context)
                    )
                else
                    container.background =
                        this@SettingNotificationItemHolder.position.backgroundRes.idToDrawable(context)

                titleTextView.text = settingsNotification.channel.getChannelLabel(context)

                // The checkbox mirrors the model's flag on every bind.
                this.isEnableCheckBox.isChecked = settingsNotification.enabled
            }
        }
    }

    /**
     * Items compare by model, and hashCode uses the same model, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        else -> (other as? SettingNotificationItemHolder)?.model == model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): SettingsNotification {
        return settingsNotification
    }

    class ViewHolder : FlexibleViewHolder {

        var adapter: FlexibleAdapter<*>
        val binding: RecyclerviewSettingsNotificationsItemBinding

        constructor(view: View, adapter: FlexibleAdapter<*>) : super(view, adapter) {
            this.adapter = adapter
            binding = RecyclerviewSettingsNotificationsItemBinding.bind(view)
            // Both the row and the checkbox route to onClick, so either tap toggles the setting.
            binding.container.setOnClickListener(this)
            binding.isEnableCheckBox.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.container, R.id.isEnableCheckBox -> {
                    // The layout position is looked up in the adapter. Any item that is not a
                    // SettingNotificationItemHolder is ignored by the safe cast.
                    val position = layoutPosition
                    val item = adapter.getItem(position) as? SettingNotificationItemHolder

                    item?.let {
                        // The model is set from the adapter's selection after toggling, not from
                        // the checkbox. For example, an enabled setting is selected at bind, a tap
                        // unselects it, enabled becomes false, and that changed model is emitted.
                        adapter.toggleSelection(position)
                        item.model.enabled = adapter.isSelected(position)
                        onUpdateNotificationSetting.onNext(item.model)
                    }

                }

                else -> super.onClick(v)
            }
        }
    }
}
