/*
 * Base for search picker screens that list Member results from Algolia search parameters, each row
 * using MemberHolder's layout. onCreate reads an optional title resource from the arguments and
 * sets the placeholder shown when a search finds no musicians. onViewCreated then turns off pull
 * to refresh, sets background colours on the container and the list, and adds divider decorations
 * between members.
 */
package com.galvoto.search

import android.os.Bundle
import android.view.View
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.fragments.SearchPickerFragment
import com.galvoto.models.Placeholder
import com.galvoto.models.musician.Member
import com.galvoto.search.decorators.MembersDividerItemDecoration
import com.galvoto.search.holders.MemberHolder
import com.galvoto.views.holders.MessagePlaceHolder

abstract class MemberPickerFragment : SearchPickerFragment<Member, AlgoliaRequests.SearchParams, MemberHolder>() {

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val isPrivate: Boolean = false

    override val mainLayoutIDs: Array<Int> = arrayOf(MemberHolder.LAYOUT_ID)

    /**
     * The build block sets nothing, so the base parameters are whatever SearchParams.build gives
     * by default.
     */
    override val superParams: AlgoliaRequests.SearchParams = AlgoliaRequests.SearchParams.build {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // KEY_SOURCE_ID is read as a string resource id for the title, and R.string.empty is
            // used when the key is absent. If there are no arguments at all, titleRes keeps its
            // inherited value.
            titleRes = if (containsKey(KEY_SOURCE_ID)) getInt(KEY_SOURCE_ID) else R.string.empty
        }
        messagePlaceholder = MessagePlaceHolder(
            Placeholder(title = R.string.txt_no_musicians_search)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disablePullToRefresh(fragmentPullRefresh)
        fragmentContainer?.setBackgroundResource(R.color.appMainBackgroundColor)
        fragmentRecyclerView?.apply {
            setBackgroundResource(R.color.appFill01BackgroundColor)
            // The decoration is created from the list's own context each time the view is created.
            addItemDecoration(MembersDividerItemDecoration(context))
        }
    }

    companion object {
        /**
         * Public, so callers can put the title resource id into this fragment's arguments under
         * this key.
         */
        const val KEY_SOURCE_ID = "SOURCE_ID_KEY"
        private const val TAG = "MEM_SEARCH_PICKER_FRAG"
        private const val NAME = "MemberSearchPickerFragment"
    }

}
