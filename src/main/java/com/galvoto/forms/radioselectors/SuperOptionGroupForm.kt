/*
 * Keeps a group of form options in single-choice state by id. The action lambda and
 * notifySelectedID both walk the options list and look up each option's OptionBoxHolder in
 * formFields. They set its checked flag and ask the adapter to redraw it. addItem and removeItem
 * insert or drop items through the same adapter. Until options, formFields and adapter are set,
 * these calls change nothing.
 */
package com.galvoto.forms.radioselectors

import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.global.extensions.logD
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

@Deprecated(message = "Use DataRadioGroupForm, check example in Content Module, Track BasicInformation Fragment")
abstract class SuperOptionGroupForm {
    companion object {
        const val TAG = "OPTION_GROUP_FORM"
    }
    open var options: List<Int> = emptyList()
    open var formFields: Map<Int, FormField<*>>? = null
    open var adapter: FlexibleAdapter<IFlexible<*>>? = null
    open var selectedId: Int = -1
    open var groupAction: ((Int) -> Unit)? = null

    // Selects the given option and unchecks every other option of the group
    open val action: (Int) -> Unit = { id ->
        groupAction?.invoke(id)

        selectedId = id
        logD(TAG, "--------------------------------------------------------------")
        logD(TAG, "Size of Options: ${options.size}")

        options.forEach {
            // The chosen id itself is left as it is; only the other options are unchecked and
            // redrawn.
            if (id != it) {
                (formFields?.getFieldHolder<OptionBoxHolder<*>>(it))?.run {
                    model.isChecked = false
                    adapter?.apply {
                        notifyItemChanged(getGlobalPositionOf(this@run as IFlexible<*>))
                    }
                }
            }
        }
    }

    fun notifySelectedID(selectedID: Int) {
        selectedId = selectedID
        options.forEach {
            (formFields?.getFieldHolder<OptionBoxHolder<*>>(it))?.run {
                // For example, options 3, 5 and 7 with selectedID 5 leave 5 checked and uncheck 3
                // and 7.
                model.isChecked = selectedId == it
                adapter?.apply {
                    notifyItemChanged(getGlobalPositionOf(this@run as IFlexible<*>))
                }
            }
        }
    }

    /**
     * Inserts one slot after pos when the item is absent and returns that slot, for example pos 4
     * gives 5. An item already present returns pos unchanged, and a null adapter returns -1.
     */
    fun addItem(pos: Int, item: IFlexible<*>): Int {
        var itemPos = pos
        adapter?.run {
            if (!contains(item)) {
                addItem(++itemPos, item)
            }
            return itemPos
        }
        return -1
    }

    fun removeItem(item: IFlexible<*>) {
        adapter?.run {
            if (contains(item)) {
                removeItem(getGlobalPositionOf(item))
            }
        }
    }
}
