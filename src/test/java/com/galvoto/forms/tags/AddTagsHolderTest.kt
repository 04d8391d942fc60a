/*
 * Builds an AddTagsHolder around a TagsForm that allows two tags, inflates and binds its view,
 * then types into the edit text and clicks the button as a user would. Three callbacks are used:
 * one counts refused repeats, one decides whether the limit is reached, and one records removed
 * tags. The test reads the results from form.items and form.dataInputForm.addButtonState.
 */
package com.galvoto.forms.tags

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.inputs.AddButtonState
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.models.TagsForm
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.mobile.R
import eu.davidea.flexibleadapter.items.IFlexible
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A playlist's tags: a typed tag is added once, a repeated one is refused, and the add button is
 * dimmed once the allowed number is reached; tapping a tag removes it.
 */
@RunWith(RobolectricTestRunner::class)
class AddTagsHolderTest {

    @Test
    fun tagsAreAddedOnceUpToTheLimitAndRemovedByTap() {
        // The button starts enabled, and at most two tags are allowed.
        val form = TagsForm(dataInputForm = DataInputForm(1).apply { addButtonState = AddButtonState.ENABLE }, numberAllowed = 2)
        var repeated = 0
        val removed = mutableListOf<String>()
        // The limit callback returns true when count >= allowed. With allowed 2, it turns true
        // once the second tag is in.
        val holder = AddTagsHolder(form, { repeated++ }, { count, _, allowed -> count >= allowed }, { removed.add(it) })
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val adapter = GalvoToAdapter<IFlexible<RecyclerView.ViewHolder>>(mutableListOf())
        val view = LayoutInflater.from(context).inflate(AddTagsHolder.LAYOUT_ID, null)
        val viewHolder = holder.createViewHolder(view, adapter)
        // Binding attaches the click handlers used by add below.
        holder.bindViewHolder(adapter, viewHolder, 0, null)

        fun add(tag: String) {
            viewHolder.binding.formAddTagsEditText.setText(tag)
            viewHolder.binding.formAddTagsButton.performClick()
        }
        // The spaces are trimmed, so "trap" is stored, and the next "trap" counts as a repeat
        // (repeated becomes 1).
        add(" trap ")
        add("trap")
        add("lofi")
        assertEquals(listOf("trap", "lofi"), form.items)
        assertEquals(1, repeated)
        // After "trap" and "lofi" the limit is met, so the button is dimmed.
        assertEquals(AddButtonState.DISABLE, form.dataInputForm.addButtonState)
        // At the limit "drill" is not added.
        add("drill")
        assertEquals(2, form.items.size)

        // The first chip is "trap". Tapping it removes the tag and passes its text to the removal
        // callback.
        viewHolder.binding.formAddTagsFlexboxLayout.getChildAt(0).performClick()
        assertEquals(listOf("lofi"), form.items)
        assertEquals(listOf("trap"), removed)
        // Removing a tag frees a place, so "drill" is now accepted at the end.
        add("drill")
        assertEquals(listOf("lofi", "drill"), form.items)
    }
}
