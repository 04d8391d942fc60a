package com.galvoto.forms.tags

import com.galvoto.forms.models.TagsForm

/**
 * A list of texts typed one by one (links, names…) on the tags row. onAdd gets the number of
 * entries so far, the least and most allowed and the new text; returning true stops the add.
 * onUpdate runs once an entry is added, onRemove once one is removed; an entry already in the list
 * runs onDuplicate instead.
 */
class MultiInputHolder(
    tagsForm: TagsForm,
    onDuplicate: () -> Unit,
    onAdd: (Int, Int?, Int, String) -> Boolean,
    private val updateListener: () -> Unit,
    removeListener: () -> Unit
) : AddTagsHolder(
    tagsForm,
    onDuplicate,
    { size, text, allowed -> onAdd(size, null, allowed, text) },
    { removeListener() }
) {
    override fun addTag(holder: ViewHolder): Boolean = super.addTag(holder).also { if (it) updateListener() }
}
