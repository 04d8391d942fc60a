/*
 * Contract for a keyword filter whose selections can be counted, copied, cleared and exported as a
 * string map.
 */
package com.galvoto.models.interfaces

interface ContentFilter {
    val totalSelectedFilters: Int

    fun clearAll()

    fun copy(): ContentFilter

    fun setKeyword(word: String)

    fun keywordIsEmpty(): Boolean

    fun clearAnyEmptyForm()

    fun getFilters(): Map<String, String>
}
