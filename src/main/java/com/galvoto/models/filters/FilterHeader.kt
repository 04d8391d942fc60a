/*
 * Header model for a sticky list header that stores its title, subtitle and action title each as
 * either a string resource id or plain text, and resolves them with a Context only when read. Each
 * setter pair writes one form and clears the other, so only one source stays set for each text.
 * The header's `identifier` is taken from the instance's `hashCode()`.
 */
package com.galvoto.models.filters

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.models.interfaces.StickyHeaderInterface

class FilterHeader(
    private var titleRes: Int? = null,
    private var title: String? = null,
    private var actionTitleRes: Int? = null,
    private var subtitle: String? = null,
    private var subtitleRes: Int? = null,
    override var textEndIconDrawable: Int? = null,
    private var actionTitle: String? = null,
    override var isFilterVisible: Boolean = true,
    override var endIconDrawable: Int? = null,
    override val textAction: (() -> Unit)? = null,
    override val action: (() -> Unit)?
) : StickyHeaderInterface {

    /**
     * Starts null and is not set by the constructor, so callers must assign it.
     */
    override var numberOfFilters: Int? = null

    /**
     * Derived from `hashCode()` on each read, not stored.
     */
    override val identifier: Int
        get() = hashCode()

    // A string resource, when set, takes precedence over the plain text value.
    override fun getTitle(context: Context): String? {
        return titleRes?.idToString(context) ?: title
    }

    override fun getActionTitle(context: Context): String? {
        return actionTitleRes?.idToString(context) ?: actionTitle
    }

    override fun getSubtitle(context: Context): String? {
        return subtitleRes?.idToString(context) ?: subtitle
    }

    /**
     * Clearing `title` matters because `getTitle` falls back to it; passing null here leaves both
     * null, so `getTitle` returns null.
     */
    override fun setTitle(titleRes: Int?) {
        this.titleRes = titleRes
        this.title = null
    }

    override fun setTitle(title: String?) {
        this.titleRes = null
        this.title = title
    }

    /**
     * Same pattern as the title setters: null clears both forms and makes `getSubtitle` return
     * null.
     */
    override fun setSubtitle(subtitleRes: Int?) {
        this.subtitle = null
        this.subtitleRes = subtitleRes
    }

    override fun setSubtitle(subtitle: String?) {
        this.subtitleRes = null
        this.subtitle = subtitle
    }

    override fun setActionTitle(actionTitle: String?) {
        this.actionTitleRes = null
        this.actionTitle = actionTitle
    }

    override fun setActionTitle(actionTitleRes: Int?) {
        this.actionTitleRes = actionTitleRes
        this.actionTitle = null
    }
}
