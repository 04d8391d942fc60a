package com.galvoto.forms

import android.content.BroadcastReceiver
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.addTopActionLabelToolbar
import com.galvoto.forms.extensions.getGenericFieldHolder
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logW
import com.galvoto.global.extensions.registerReceiver
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.extensions.unregisterReceiver
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.parcelize.Parcelize

/**
 * Base for list forms. Fields live in fieldsMap keyed by id, and only some of them sit in the
 * adapter at a time. The show/hide helpers move holders between the map and the adapter, and
 * formType picks how the toolbar or options menu is set up.
 */
abstract class FormFragment : StaticListFragment() {

    @set:JvmName("assignPreparingFileUploadBroadcastReceiver")
    var preparingFileUploadBroadcastReceiver: BroadcastReceiver? = null
    @set:JvmName("assignFileUploadBroadcastReceiver")
    var fileUploadBroadcastReceiver: BroadcastReceiver? = null
    @set:JvmName("assignHandleFileBroadcastReceiver")
    var handleFileBroadcastReceiver: BroadcastReceiver? = null

    /**
     * The same receivers set in the call form some forms use.
     */
    fun setPreparingFileUploadBroadcastReceiver(receiver: BroadcastReceiver?) {
        preparingFileUploadBroadcastReceiver = receiver
    }

    fun setFileUploadBroadcastReceiver(receiver: BroadcastReceiver?) {
        fileUploadBroadcastReceiver = receiver
    }

    fun setHandleFileBroadcastReceiver(receiver: BroadcastReceiver?) {
        handleFileBroadcastReceiver = receiver
    }

    /**
     * Enables or disables the top action button when it is shown
     */
    var isTopActionButtonEnable: Boolean = true
        set(value) {
            field = value
            // The button only exists after the top-action menu has been built, so before that only
            // the stored flag changes.
            createTextAsyncButtonView?.toggleButton(field)
        }

    override val tagName: String = TAG

    override val mainLayout: Layouts = Layouts.SIMPLE

    /**
     * Holds every known field, including hidden ones. Hiding removes a holder from the adapter but
     * keeps it here, so it can be shown again later.
     */
    val fieldsMap = mutableMapOf<Int, FormField<*>>()

    open val hasLoadableFormData: Boolean = false

    private var createTextAsyncButtonView: TextAsyncButtonView? = null

    @StringRes
    open var topActionLabelToolbar: Int = R.string.lb_save

    open val formType: FormType = FormType.NORMAL

    open fun getDecorations(): List<RecyclerView.ItemDecoration> = listOf()

    @Parcelize
    enum class FormType : Parcelable {
        STEPPER, NORMAL, FILL, TOP_ACTION_NAME, CUSTOM
    }


    open fun requestFormData() {}

    open fun initForm() {}

    open fun onNextPressed() {}

    open fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean = false

    override fun onKeyboard(isOpen: Boolean, keyboardHeight: Int, bottomNavHeight: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With navigationCallbacks present, the menu is set directly on that toolbar in
        // onViewCreated, so the fragment's own options menu is turned off.
        setHasOptionsMenu(navigationCallbacks == null)

        // Loadable forms add their rows later through handleNewFormData. Other forms build the map
        // synchronously in initForm.
        if (hasLoadableFormData) {
            requestFormData()
        } else {
            initForm()

            //Do we have values that were added before?
            fieldsMap.forEach { field ->
                if (field.value.isInitiallyLoaded) {
                    // Only fields flagged as initially loaded become rows. The rest wait in the
                    // map until a show call inserts them.
                    adapter.addItem(field.value.holder)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (navigationCallbacks != null) {
            when (formType) {
                FormType.STEPPER -> {

                    addStepperToolbar()
                }

                FormType.FILL -> {

                    cleanToolbar()
                }

                FormType.TOP_ACTION_NAME -> addTopActionLabelToolbar()

                FormType.CUSTOM -> logD(tagName, "Toolbar custom ")

                FormType.NORMAL -> logD(tagName, "Toolbar is not used.")
            }
        }

        fragmentRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            getDecorations().forEach { recyclerView.addItemDecoration(it) }
        }

        // Registered here and unregistered in onDestroyView, so receivers follow the view's
        // lifetime. A receiver assigned after this point is not registered.
        addUploadBroadcastsIfAvailable()
    }

    override fun onDestroyView() {

        // Hides the keyboard while the activity is still reachable, before the view is torn down.
        activity?.hideKeyboard()
        removeUploadBroadcastsIfAvailable()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {

        when (formType) {

            FormType.STEPPER -> {

                // Clears items left by an earlier pass, so the next action is not inflated twice.
                menu.clear()
                addStepperToolbar(menu, inflater)
            }

            FormType.TOP_ACTION_NAME -> {

                menu.clear()
                R.menu.menu_create_text_async.idToMenu(inflater, menu)
                createTextAsyncButtonView = menu.addTopActionLabelToolbar(topActionLabelToolbar) { onTopActionPressed(it) }
                createTextAsyncButtonView?.toggleButton(isTopActionButtonEnable)
            }

            // CUSTOM leaves the menu untouched for the subclass to fill.
            FormType.CUSTOM -> logW(TAG, "Child decision")

            else -> {

                menu.clear()
                logW(TAG, "Not Being Used Code")
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.actionNext -> {
                onNextPressed()
                true
            }
            else -> super.onMenuItemClick(menuItem)
        }
    }

    /* Private methods ---------------------------------------------------------------------------------------------------------------------------------------- */

    private fun addStepperToolbar() = navigationCallbacks?.toolbar?.also { toolbar ->

        toolbar.menu.clear()

        // The menu is cleared just before this, so repeated calls do not stack duplicate next
        // items.
        toolbar.inflateMenu(R.menu.menu_next)

        //Set the action button properly
        addStepperToolbar(toolbar.menu, null)

        //Set the action click responder
        toolbar.setOnMenuItemClickListener { item ->

            when {

                item?.itemId == R.id.actionNext -> {

                    onNextPressed()

                    true
                }

                else -> false
            }
        }
    }

    private fun addStepperToolbar(menu: Menu, inflater: MenuInflater?) {

        inflater?.let { R.menu.menu_next.idToMenu(it, menu) }
    }

    private fun cleanToolbar() = navigationCallbacks?.toolbar?.menu?.clear()

    private fun addTopActionLabelToolbar() = navigationCallbacks?.let {

        prepareToolbarLeftClose()
        // Kept so isTopActionButtonEnable can toggle it later.
        createTextAsyncButtonView = it.toolbar?.addTopActionLabelToolbar(topActionLabelToolbar) { view -> onTopActionPressed(view) }
        createTextAsyncButtonView?.toggleButton(isTopActionButtonEnable)
    }

    /**
     * Add broadcasts to listen for file upload status changes if a receiver is available
     */
    private fun addUploadBroadcastsIfAvailable() = context?.also { context ->

        preparingFileUploadBroadcastReceiver?.let {
            it.registerReceiver(context, FormsWrapper.preparingFileBroadcastAction)
        }
        fileUploadBroadcastReceiver?.let { it.registerReceiver(context, FormsWrapper.uploadFileBroadcastAction) }
        handleFileBroadcastReceiver?.let { it.registerReceiver(context, FormsWrapper.activityResultBroadcastAction) }
    }

    /**
     * Remove broadcasts if a receiver is available
     */
    private fun removeUploadBroadcastsIfAvailable() = context?.also { context ->

        preparingFileUploadBroadcastReceiver?.let { it.unregisterReceiver(context) }
        fileUploadBroadcastReceiver?.let { it.unregisterReceiver(context) }
        handleFileBroadcastReceiver?.let { it.unregisterReceiver(context) }
    }

    /* Public and Default Methods ----------------------------------------------------------------------------------------------------------------------------*/

    /**
     * Call this from the parent class when
     * loading the fields has finished
     */
    fun handleNewFormData(newFieldsMap: Map<Int, FormField<*>>) {

        //Remove loader
        removeLoader()

        //Add the fields to data
        fieldsMap.putAll(newFieldsMap)

        //Add the items to adapter
        newFieldsMap.forEach { field ->

            if (field.value.isInitiallyLoaded) {

                adapter.addItem(field.value.holder)
            }
        }

        // Refreshes every current row, not only the new ones.
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    /**
     * Adds new Form field with given ID after the field of the previous key
     *
     * @param key is the key for new field. Overrides current field in case of same key
     * @param field is the new field value
     */
    fun addNewFormField(previousItemKey: Int, key: Int, field: FormField<*>) {

        // The map entry is written first so addFieldsIfNotAvailable can resolve the new key
        // through getGenericFieldHolder. An existing entry with the same key is replaced.
        fieldsMap[key] = field
        fieldsMap[previousItemKey].let { addFieldsIfNotAvailable(it?.holder, listOf(key)) }
    }

    /**
     * Adds new Form field with given ID before the field of the previous key
     *
     * @param key is the key for new field. Overrides current field in case of same key
     * @param field is the new field value
     */
    fun addNewFormFieldBefore(previousItemKey: Int, key: Int, field: FormField<*>) {

        fieldsMap[key] = field
        // An offset of 0 inserts at the reference row's own position, which pushes that row down
        // so the new field appears before it.
        fieldsMap[previousItemKey].let { addFieldsIfNotAvailable(it?.holder, listOf(key), 0) }
    }

    /**
     * Adds new Form fields with given IDs in the order they appear
     *
     * @param list is the key (id) for new field accompanied by the new field value
     */
    fun addNewFormFields(previousItemKey: Int, list: List<Pair<Int, FormField<*>>>) {

        var localPreviousItemKey = previousItemKey

        list.forEach { pair ->

            addNewFormField(localPreviousItemKey, pair.first, pair.second)
            // Each field is placed after the one just added, so rows keep the list order. For
            // example, with reference R and pairs A, B: A goes after R, then B after A.
            localPreviousItemKey = pair.first
        }
    }

    /**
     * Update the current form fields, by adding a new field after last parameter
     *
     * @param lastIndicatorGroupID is the group that represents the last indicator of the field
     * @param groupID is the group that identifies the form field to add
     */
    fun showFormFiledAfter(lastIndicatorGroupID: Int, groupID: Int) {

        //Take the last indicator field
        val field = fieldsMap.getGenericFieldHolder(lastIndicatorGroupID) ?: return

        //Get its index
        val index = adapter.getGlobalPositionOf(field)

        //Take the field to show
        showFormField(index + 1, groupID)
    }

    /**
     * Update the current form fields, by adding a new field to the indicated index
     *
     * @param index is the index where new field will be put
     * @param keyToAdd is the key that identifies the form field to add
     */
    fun showFormField(index: Int, keyToAdd: Int) {

        //Add a new field on the index right below the last indicator index
        val item = fieldsMap.getGenericFieldHolder(keyToAdd) ?: return

        //Is in the current adapter?
        if (!adapter.contains(item)) {

            //Add the item in the determined index
            adapter.addItem(index, item)

            //Focus in the new item (smooth scrolling)
            adapter.smoothScrollToPosition(index)
        }
    }

    /**
     * Update the current form fields, by adding new fields after last parameter
     *
     * @param lastIndicatorGroupID is the group that represents the last indicator of the field
     * @param list is the groups that identify the form fields to add
     */
    fun showFormFields(lastIndicatorGroupID: Int, list: List<Int>) {

        //Take the last indicator field
        val field = fieldsMap.getGenericFieldHolder(lastIndicatorGroupID) ?: return

        //Take the field to show
        addFieldsIfNotAvailable(field, list)
    }

    /**
     * Update the current form fields, by adding new fields before last parameter
     *
     * @param lastIndicatorGroupID is the group that represents the last indicator of the field
     * @param list is the groups that identify the form fields to add
     */
    fun showFormFieldsBefore(lastIndicatorGroupID: Int, list: List<Int>) {

        //Take the last indicator field
        val field = fieldsMap.getGenericFieldHolder(lastIndicatorGroupID) ?: return

        //Take the field to show
        addFieldsIfNotAvailable(field, list, 0)
    }

    /**
     * Given a key identifier, hide the associate field
     *
     * @param keyToHide is the key that corresponds to the field to hide
     */
    fun hideFormField(keyToHide: Int) {

        //Take the field to hide
        val itemToHide = fieldsMap.getGenericFieldHolder(keyToHide) ?: return

        //Take the adapter as reference for later
        val adapter = adapter
        //Remove the item to hide
        if (adapter.contains(itemToHide))
            // The contains check skips fields that are not currently shown.
            adapter.removeItem(adapter.getGlobalPositionOf(itemToHide))
    }

    /**
     * Given a key identifier, hide the associate field
     *
     * @param keys is the multiple keys that correspond to the fields to hide
     */
    fun hideFormFields(vararg keys: Int) {

        //Hide each field and remove the item from adapter
        keys.forEach {

            // Keys with no field, or with a field that is not shown, are skipped.
            hideFormField(it)
        }
    }

    /**
     * Given a key identifier, remove the associated field from the key/value map
     *
     * @param keyToRemove is the key that corresponds to the field to remove
     */
    fun removeFormField(keyToRemove: Int) {

        //Abort if the key is not available in the map
        if (!fieldsMap.containsKey(keyToRemove)) {

            // An absent key leaves both the adapter and the map unchanged. If the entry has no
            // holder, the map entry is kept as well.
            return
        }

        //Take the field to remove
        val itemToRemove = fieldsMap[keyToRemove]?.holder ?: return

        //Take the adapter as reference for later
        val adapter = adapter
        //Remove the item to hide from view
        adapter.removeItem(adapter.getGlobalPositionOf(itemToRemove))

        //Remove the item from the map
        fieldsMap.remove(keyToRemove)
    }

    /**
     * Given a key identifier, remove the associated fields from the key/value map
     *
     * @param keys is the array containing all keys to be removed
     */
    fun removeFormFields(vararg keys: Int) {

        // Each key is removed on its own, so one missing key does not stop the others.
        keys.forEach { removeFormField(it) }
    }

    /**
     * Utility that handles the enabling/disabling of the action button and coloring
     *
     * @param isAvailable is the flag that determines the action button status
     */
    fun toggleActionButton(isAvailable: Boolean) = navigationCallbacks?.toolbar?.also { toolbar ->

        //Enable the action button
        when (formType) {

            FormType.STEPPER -> {

                //Update the Tint color
                val color = (if (isAvailable) R.color.appPrimaryColor else R.color.appSecondaryColor).idToColor(toolbar.context)

                //Re set the icon
                val icon = toolbar.menu.findItem(R.id.actionNext).icon
                // If there is no icon, newIcon is null and the item is left without an icon.
                val newIcon = icon?.tintColor(color)

                //Change color to primary
                toolbar.menu.findItem(R.id.actionNext).icon = newIcon
            }

            FormType.TOP_ACTION_NAME -> {

                // as? yields null when the action view is missing or of another type, and then
                // nothing is toggled.
                val actionView = toolbar.menu.findItem(R.id.actionCreate)?.actionView as? TextAsyncButtonView
                actionView?.let {
                    it.toggleButton(isAvailable)
                    // A disabled button is dimmed to 20% opacity as well as disabled.
                    it.alpha = if (isAvailable) 1f else 0.2f
                }
            }

            else -> logW(tagName, "Method not implemented in form Type.")
        }
    }

    /**
     * Helper method to quickly pop the current fragment from the navigation callbacks
     */
    fun popToPreviousFragment() = when {

        // The navigation stack is preferred whenever it exists. Otherwise mainCallbacks pops.
        navigationCallbacks != null -> navigationCallbacks?.popFragment()

        else -> mainCallbacks?.popFragment()
    }

    /**
     * Add the fields to the adapter if they are not present
     *
     * @param firstIndicator is the item whose position is the reference for the new fields
     * @param groupIDsToAdd is the keys of the fields to add if not present
     * @param adjust is the offset added to the position of the reference item
     */
    private fun addFieldsIfNotAvailable(firstIndicator: IFlexible<*>?, groupIDsToAdd: List<Int>, adjust: Int = 1) {

        //Get position of Adapter
        var position = adapter.getGlobalPositionOf(firstIndicator)

        //Add all the fields if they are not available
        val fieldsToAdd = mutableListOf<IFlexible<*>>()
        groupIDsToAdd.forEach { groupID ->

            val field = fieldsMap.getGenericFieldHolder(groupID)

            // Fields already in the adapter are skipped, so repeated show calls add no duplicates.
            if (!adapter.contains(field)) {

                // Keys with no holder in the map resolve to null and are dropped here.
                field?.also { fieldsToAdd.add(it) }
            }
        }

        //Add all new items to adapter
        adapter.addItems(position + adjust, fieldsToAdd)
    }

    /* Companion -----------------------------------------------------------------------------------------------------------------------------------------------*/

    companion object {

        private const val TAG = "FORM_FRAGMENT"
    }
}
