/*
 * Builds a settings list with a notification-settings row and, outside the marketplace build, a
 * theme row whose trailing label shows the saved UI mode. Tapping the theme row opens a radio
 * dialog. Confirming it saves the chosen mode through NotificationsWrapper, refreshes the label
 * and adapter, then switches AppCompat's night mode. A companion subject, subscribed in onCreate,
 * lets any caller trigger a repaint of backgrounds and separator lines. onCreate assigns
 * themeOption before calling super, and loadOptions skips the theme row while it is still null.
 */
package com.galvoto.notifications.settings

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.galvoto.api.app.enums.SystemUiModeState
import com.galvoto.fragments.SuperMenuFragment
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.models.SectionOld
import com.galvoto.models.forms.LabelData
import com.galvoto.models.menus.Option
import com.galvoto.notifications.NotificationsWrapper
import com.galvoto.notifications.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Settings menu - shows for Light/Dark mode and provides access to Push Notifications
 */

class SettingsMenuFragment : SuperMenuFragment() {

    /**
     * Built once and shared by loadOptions and openDialog, so changing its textEnd label updates
     * the visible row without rebuilding the list.
     */
    private var themeOption: Option? = null
    override val tagName = TAG
    override val propertyName = NAME

    companion object {
        private const val TAG = "SETTINGS_MENU_FRAG"
        private const val NAME = "SettingsMenuScreen"
        /**
         * Lives in the companion, so every instance subscribed through updateLayout reacts to a
         * single emission.
         */
        val onUpdateLayout = PublishSubject.create<Boolean>()

        fun newInstance() : SettingsMenuFragment {
            return SettingsMenuFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The action reads themeOption when clicked, not when built, so referring to the field
        // inside its own initializer works. The label is null when no mode has been saved.
        themeOption = Option(
            titleRes = R.string.lb_theme,
            position = Option.ListPosition.BOTTOM,
            textEnd = LabelData(label = NotificationsWrapper.savedSystemUiMode?.label?.idToString(context)),
            action = {

                // Override style mode
                themeOption?.run {
                    openDialog()
                }
            }
        )
        super.onCreate(savedInstanceState)
        // Subscribes once per onCreate, and the subscription is tied to
        // onCreateCompositeDisposable.
        updateLayout()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_app_settings.idToString(context))

        fragmentRecyclerView?.run {
           // Assumes a decoration already sits at index 0. It is swapped for the wrapper's line
           // decoration, which is added only when non-null.
           removeItemDecorationAt(0)
            NotificationsWrapper.lineDecoration(context)?.also {
                addItemDecoration(it)
            }
        }
    }

    override fun loadOptions() {
        // Start an new sequence by deleting all data in the adapter
        adapter.run {
            // Clearing first keeps repeated loads from stacking duplicate rows.
            clear()

            addItem(NotificationsWrapper.sectionHolder(SectionOld(R.string.empty)))
            // TOP here and BOTTOM on the theme option frame the two rows as one group under the
            // blank section header.
            addItem(NotificationsWrapper.optionHolder(
                Option(
                    titleRes = R.string.lb_notification_settings,
                    position = Option.ListPosition.TOP,
                    action = {
                        mainCallbacks?.pushFragment(SettingsFragment.newInstance())
                    }
                )
            ))

            // The theme option is not shown in the marketplace app
            if (!NotificationsWrapper.isMarketplace) {
                themeOption?.let {
                    addItem(NotificationsWrapper.optionHolder(it))
                }
            }
        }
    }

    fun openDialog() {
        context?.let {

            // Dialog view
            val dialogView = layoutInflater.inflate(R.layout.view_material_dialog_radio, null)
            // The inflated layout must contain this radio group, or the non-null assertion throws.
            val themeRadioGroup = dialogView.findViewById<RadioGroup>(R.id.viewMaterialRadioGroup)!!

            MaterialAlertDialogBuilder(it, R.style.appMaterialAlertDialog)
                .setTitle(R.string.lb_theme.idToString(getContext()))
                .setView(dialogView)
                .setPositiveButton(R.string.lb_confirm) { dialog, which ->

                    // We save the theme
                    mainCallbacks?.forceManualReset()
                    // With no button checked the id is -1, no branch matches, and the theme stays
                    // unchanged.
                    when(themeRadioGroup.checkedRadioButtonId) {
                        R.id.viewMaterialRadioOption1 -> {
                            NotificationsWrapper.saveUiTheme(SystemUiModeState.LIGHT)
                            // The label is reread from the saved mode rather than set directly, so
                            // the row shows what was actually persisted. orEmpty covers a missing
                            // label.
                            themeOption?.textEnd?.setLabelValue(NotificationsWrapper.savedSystemUiMode?.label?.idToString(context).orEmpty())
                            adapter.notifyDataSetChanged()
                            // The night mode is switched last, after the saved value and the row
                            // are already updated.
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        }
                        R.id.viewMaterialRadioOption2 -> {
                            NotificationsWrapper.saveUiTheme(SystemUiModeState.DARK)
                            themeOption?.textEnd?.setLabelValue(NotificationsWrapper.savedSystemUiMode?.label?.idToString(context).orEmpty())
                            adapter.notifyDataSetChanged()
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        }
                        R.id.viewMaterialRadioOption3 -> {
                            NotificationsWrapper.saveUiTheme(SystemUiModeState.DEFAULT)
                            themeOption?.textEnd?.setLabelValue(NotificationsWrapper.savedSystemUiMode?.label?.idToString(context).orEmpty())
                            adapter.notifyDataSetChanged()
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                        }
                    }
                }
                .setNegativeButton(R.string.lb_cancel.idToString(getContext())) { dialog, which ->}
                .show()
        }
    }

    /**
     * Publisher
     */

    private fun updateLayout() {
        // Colors are re-resolved from resources on each emission, so they follow the current night
        // mode.
        onUpdateLayout.addObservable(onCreateCompositeDisposable) {
            // Refresh all items to change color
            adapter.notifyDataSetChanged()

            // Recyclerview colors
            fragmentContainer?.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
            fragmentRecyclerView?.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
            fragmentPlaceholderView?.setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))

            // Recyclerview separator lines
            fragmentRecyclerView?.run {
                // Repeats the onViewCreated swap so the separator lines are rebuilt with colors
                // for the new theme.
                removeItemDecorationAt(0)
                NotificationsWrapper.lineDecoration(context)?.also { addItemDecoration(it) }
            }
        }
    }
}
