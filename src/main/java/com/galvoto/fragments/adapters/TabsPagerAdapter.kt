/*
 * Holds the pages of a ViewPager as two parallel private lists: the fragments and their title
 * string resources. addFragment and clearFragments are the only code that changes these lists, so
 * index i of each list describes the same page. The pager reads each page's fragment, count, id
 * and title from these lists by position.
 */
package com.galvoto.fragments.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galvoto.global.extensions.idToString
import java.util.Locale

class TabsPagerAdapter(
    private val context: Context?,
    manager: FragmentManager
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<Int>()


    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The title resource doubles as the page id. FragmentPagerAdapter builds each fragment's tag
     * from this id, so two pages added with the same titleRes map to one tag.
     */
    override fun getItemId(position: Int): Long = titles[position].toLong()

    override fun getCount(): Int = fragments.size

    /**
     * Resolves the resource through idToString with the possibly null context, then upper-cases it
     * in the device's default locale.
     */
    override fun getPageTitle(position: Int): CharSequence =
        titles[position].idToString(context).uppercase(Locale.getDefault())

    fun addFragment(fragment: Fragment, titleRes: Int) {
        fragments.add(fragment)
        titles.add(titleRes)
    }

    fun clearFragments() {
        fragments.clear()
        titles.clear()
    }

    /**
     * Does nothing for a null pager. Otherwise it destroys the page at currentItem, which must be
     * a valid index into fragments or getItem throws.
     */
    fun forceDestroyCurrentItemInViewPager(pagerView: ViewPager?) {
        pagerView ?: return
        val currentItem = pagerView.currentItem
        destroyItem(pagerView, currentItem, getItem(currentItem))
    }
}
