/*
 * Pairs a typed list with a tag that is resolved into display text through a string resource of
 * the same name. It also keeps a mutable position.
 */
package com.galvoto.models.carousel

import android.content.Context

class Carousel<T> (
    val tagName: String = "",
    val list: List<T> = mutableListOf(),
    val hasEmptyBrowserMore: Boolean = false
) {
    companion object {
        /**
         * Returns null when either the tag or the list is null. Otherwise the list is copied into
         * a new mutable list.
         */
        fun <G> initWith(tagName: String?, list: List<G>?): Carousel<G>? {
            return tagName?.let { name ->
                list?.let { gList ->
                    Carousel(name, gList.toMutableList())
                }
            }
        }
    }

    var position: Int = 0

    /**
     * The string resource named tagName, or " " when there is none.
     */
    fun name(context: Context): String? {
        // The lookup goes by name at runtime, so `tagName` must match a string resource name
        // exactly; a result of 0 means no match.
        val id = context.resources.getIdentifier(tagName, "string", context.packageName)
        return if (id > 0) context.getString(id) else " "
    }
}
