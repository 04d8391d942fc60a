package com.galvoto.sheets.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.content.res.Resources
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.mainLooperOrDefault
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.notifyDataChangeExceptPosition
import com.galvoto.global.extensions.toArrayList
import com.galvoto.global.extensions.toList
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.models.Selectable
import com.galvoto.sheets.R
import com.galvoto.sheets.holders.HeaderSheetHolder
import com.galvoto.sheets.holders.MultiOptionBoxSheetHolder
import com.galvoto.sheets.holders.OptionBoxSheetHolder
import com.galvoto.sheets.model.OptionBoxdata
import com.galvoto.views.holders.SearchHeaderHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.Serializable

/**
 * view class used to display a list of
 * options with radio button to select.
 *
 * Options to determine the selection type
 * the data is given to the view and then the view handles changes in the data.
 *
 * This view calls the global callback passing the ID parameter over to the caller to be processed
 *
 * @property onOptionsSelected observable to receive callbacks with the :
 * Id passed [Int] over to the caller upon opening this view, better for dev to keep track of what was selected
 * List of int value of the item selected
 */

class SelectBoxOptionsSheetFragment<A : Parcelable> : SimpleOptionsSheetFragment(), SearchCallbacks {

    override val tagName: String
        get() = TAG
    override val isPrivate: Boolean = false
    override val propertyName: String
        get() = NAME

    //sizeItems will be used by select options as numbersOfItems to know which layout to load for the select options
    private var sizeItems: Int = 0

    private val listData: MutableList<OptionBoxdata> = mutableListOf()

    var numberMaxOfSelections: Int? = null

    companion object {
        const val TAG = "SCT_OPT_SHEET_FRAG"
        private const val NAME = "SelectBoxOptionsSheet"
        private const val KEY_ID = "ID_KEY"
        private const val KEY_TITLE_ID = "TITLE_KEY"
        private const val KEY_SELECTED_INDEXES = "SELECTED_INDEXES_KEY"
        private const val KEY_SELECT_OPTIONS = "SELECTBOX_OPTIONS_KEY"
        private const val KEY_IS_SINGLE_SELECTION = "IS_SINGLE_SELECTION_KEY"
        private const val KEY_NUMBER_MAX_SELECTIONS = "NUMBER_MAX_SELECTIONS_KEY"

        @Deprecated("Use onOptionsSelected for all places, remove after verification")
        val onOptionSelected: PublishSubject<Pair<Int, Int>> = PublishSubject.create()
        val onOptionsSelected: PublishSubject<Pair<Int, List<Int>>> = PublishSubject.create()

        fun <B : Parcelable> newInstance(bundle: Bundle): SelectBoxOptionsSheetFragment<B> {
            val fragment = SelectBoxOptionsSheetFragment<B>()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * creates and instances of this view,
         * using this initializer you pass all the necessary information
         * for the view to configure itself
         *
         * @param id this id that later is passed to the caller when the user taps
         * on any of the options, this is useful to match with the call using the observables
         * @param titleRes the resource id used to display the title
         * @param values data to display, it should contains only named classes so it can be displayed
         * @param selectedPositions set of positions to designate values that are supposed to be selected
         * @param isSingleSelection is multi or single so it can decide which item view will load either
         * radio button if  single or checkbox if multi
         */
        fun <B : Parcelable> newInstance(
                id: Int,
                titleRes: Int,
                values: List<Selectable<B>>,
                selectedPositions: List<Int>,
                isSingleSelection: Boolean = true,
                numberMaxOfSelections: Int? = null
        ): SelectBoxOptionsSheetFragment<B> {

            //here we re going to use the default situation to pass all the necessary data
            //forward and then process it as needed
            val bundle = Bundle()
            bundle.putInt(KEY_ID, id)
            bundle.putInt(KEY_TITLE_ID, titleRes)
            // These are indexes into values, counted from 0.
            bundle.putIntegerArrayList(KEY_SELECTED_INDEXES, selectedPositions.toArrayList())
            bundle.putParcelableArrayList(KEY_SELECT_OPTIONS, values.toArrayList())
            bundle.putBoolean(KEY_IS_SINGLE_SELECTION, isSingleSelection)
            // The key is written only for a non-null limit, so the reader can treat its absence as
            // "no limit".
            numberMaxOfSelections?.let {
                bundle.putInt(KEY_NUMBER_MAX_SELECTIONS, it)
            }
            return newInstance(bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // sizeItems is read in loadOptions and onStart, so it must be set before those run.
        sizeItems = args?.getParcelableArrayList<Parcelable>(KEY_SELECT_OPTIONS)?.toList()?.size
                ?: 0
        val id = args?.getInt(KEY_ID)
        val isSingleSelection = args?.getBoolean(KEY_IS_SINGLE_SELECTION) == true
        // getInt returns 0 for a missing key, so containsKey is what tells "no limit" (null) apart
        // from an explicit limit; the builder leaves the key out when no limit is given.
        numberMaxOfSelections = if (arguments != null && arguments?.containsKey(KEY_NUMBER_MAX_SELECTIONS) == true)
            arguments?.getInt(KEY_NUMBER_MAX_SELECTIONS) else null

        with(adapter) {

            //now we configure the mode of the adapter to work
            mode = if (isSingleSelection) SelectableAdapter.Mode.SINGLE else SelectableAdapter.Mode.MULTI

            mItemClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
                return@OnItemClickListener when (view.id) {
                    R.id.sheetOptionRadioButton -> {

                        // id is null only when the fragment has no arguments; the click is then
                        // reported as unhandled and the sheet stays open.
                        id?.let { cbId ->
                            //we get the currently selected value
                            val selectedItems = currentItems
                                    .filterIsInstance<OptionBoxSheetHolder>()
                                    .filter { it.model.isSelected }

                            //first we clear the value, so only one remains selected at a time
                            if (selectedItems.isNotEmpty()) {
                                // Single mode keeps at most one item selected, so clearing the
                                // first one found is enough.
                                val selectedItem = selectedItems.first()
                                selectedItem.model.isSelected = false
                                //then we need to update the adapter
                                val selectedItemPosition = getGlobalPositionOf(selectedItem)
                                notifyItemChanged(selectedItemPosition)
                            }

                            //we re mark the one received as target
                            val item = getItem(position, OptionBoxSheetHolder::class.java)
                                    ?: return@OnItemClickListener false
                            //here we mark the item as selected
                            item.model.isSelected = !item.model.isSelected
                            //just notifying that an element just received change in its status
                            notifyDataChangeExceptPosition(position)

                            // The deprecated subject still gets the same pick so both kinds of
                            // subscriber see it; the id is the index in the argument list, not the
                            // adapter position.
                            onOptionSelected.onNext(Pair(cbId, item.model.id))
                            onOptionsSelected.onNext(Pair(cbId, listOf(item.model.id)))
                        } ?: return@OnItemClickListener false

                        //TODO put this out so anybody who don't want it to close the menu after a select
                        val mainLooper = this@SelectBoxOptionsSheetFragment.context.mainLooperOrDefault
                        // Closing waits 350 ms so the new selection is drawn before the sheet goes
                        // away; the app may have saved its state by then, so the close allows that.
                        Handler(mainLooper).postDelayed({ dismissAllowingStateLoss() }, 350L)

                        true
                    }
                    R.id.sheetMultiOptionRadioButton -> {
                        this.getItem(position, MultiOptionBoxSheetHolder::class.java)?.let { selectedItem ->

                            val hasReacedMaxNumber = numberMaxOfSelections?.let { maxNumber ->
                                maxNumber <= listData.filter { it.isSelected }.size } ?: false

                            // Only adding a new selection is blocked at the limit; unselecting is
                            // always allowed. With a limit of 3 and 3 items selected, 3 <= 3 is
                            // true, so a fourth tap shows the error.
                            if (!selectedItem.model.isSelected && hasReacedMaxNumber) {
                                ToastMessageManager.instance.showMessage(this@SelectBoxOptionsSheetFragment.context,
                                        view,
                                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(String.format(R.string.error_max_amount.idToString(this@SelectBoxOptionsSheetFragment.context), numberMaxOfSelections)))
                                //just notifying that an element just received change in its status
                                notifyItemChanged(position)
                                return@OnItemClickListener false
                            }

                            //here we mark the item as selected
                            selectedItem.model.isSelected = !selectedItem.model.isSelected
                            //just notifying that an element just received change in its status
                            notifyItemChanged(position)
                        } ?: return@OnItemClickListener false
                        true
                    }
                    else -> {
                        // Clicks on any other view are left unhandled.
                        Log.w(TAG, "Not implemented")
                        false
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // These indexes count only option rows, not adapter positions: filterIsInstance skips the
        // header and search rows, and getOrNull drops indexes past the end of the list instead of
        // throwing.
        val selectedIndexesList = args?.getIntegerArrayList(KEY_SELECTED_INDEXES) ?: emptyList<Int>()

        
        //here we swipe over the selected indexes and edit the items with them
        selectedIndexesList.map {
            // This relies on onCreate having set the mode first, so the holder type searched
            // matches the one loadOptions built.
            when (adapter.mode) {
                SelectableAdapter.Mode.SINGLE -> {
                    adapter
                            .currentItems
                            .filterIsInstance<OptionBoxSheetHolder>()
                            .getOrNull(it)
                }
                else -> {
                    adapter
                            .currentItems
                            .filterIsInstance<MultiOptionBoxSheetHolder>()
                            .getOrNull(it)
                }
            }
        }.forEach {
            val model = ((it as IHolder<*>?)?.model as OptionBoxdata?)
            model?.isSelected = true
        }
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    override fun loadOptions(): List<IFlexible<*>> {
        val args = arguments ?: return emptyList()
        return with(args) {
            val isSingleSelection = getBoolean(KEY_IS_SINGLE_SELECTION)
            val textTitleId = getInt(KEY_TITLE_ID)
            val argsValues: List<Selectable<*>> = getParcelableArrayList<Selectable<*>>(KEY_SELECT_OPTIONS)?.toList()
                    ?: return emptyList()

            mutableListOf<IFlexible<*>>().apply {
                add(HeaderSheetHolder(textTitleId,
                        R.string.lb_save,
                        if (!isSingleSelection) this@SelectBoxOptionsSheetFragment::onMultiOptionSelectedTapped else null))
                // More than 15 options adds a search row and hides the indicator; onStart uses the
                // same threshold to open the sheet at full height.
                if (sizeItems > 15) {
                    binding?.indicatorImageView?.visibility = View.GONE
                    this.add(SearchHeaderHolder(activity, this@SelectBoxOptionsSheetFragment, R.string
                            .lb_search.idToString(context), this@SelectBoxOptionsSheetFragment))
                }

                // Each option's id is its index in the argument list, so emitted ids line up with
                // the selectedPositions given to newInstance, e.g. picking the third value emits
                // 2.
                this.addAll(argsValues.mapIndexed { index, value ->
                    val id = index
                    OptionBoxdata(id,
                            value as LabelPresentation,
                            description = value.description).also {
                        listData.add(it)
                    }.let {
                        if (isSingleSelection) OptionBoxSheetHolder(it) else MultiOptionBoxSheetHolder(it)
                    }
                })
            }
        }
    }

    private fun onMultiOptionSelectedTapped() {
        arguments?.let {
                    val id = it.getInt(KEY_ID)
                    // Sends every selected id in list order, or an empty list when nothing is
                    // selected.
                    onOptionsSelected.onNext(Pair(id, listData.filter { it.isSelected }.map { it.id }))

                    //TODO put this out so anybody who don't want it to close the menu after a select
                    val mainLooper = context.mainLooperOrDefault
                    Handler(mainLooper).postDelayed({ dismissAllowingStateLoss() }, 350L)
                }
    }

    override fun onTextChanged(text: String) {
        with(adapter) {
            // The filter is re-applied only when the text differs from the current one, and
            // filtering runs after a 500 ms delay.
            if (hasNewFilter(text as Serializable)) {
                setFilter(text)
                filterItems(500L)
            }
        }
    }

    override fun onSearchTapped(searchWord: String?) {

    }

    //this is the hack that we needed to the the full view to show up
    override fun onStart() {
        super.onStart()
        if (sizeItems > 15) {
            binding?.recyclerViewSheetContainer?.let {
                //here we get the current container for the option box
                val container = it
                val layoutParams: ViewGroup.LayoutParams = container.layoutParams
                // The container takes the whole screen height so a long list is not cut off at the
                // sheet's default peek height.
                layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
                //we need to use this instruction to save the changes done to the layout of the container
                container.layoutParams = layoutParams

                // The sheet is forced open fully instead of starting collapsed.
                val mBottomSheetBehavior = BottomSheetBehavior.from(container.parent as View).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
