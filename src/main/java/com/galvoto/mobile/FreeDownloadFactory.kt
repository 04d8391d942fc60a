/*
 * Builds a new free download fragment for the given item id on each call.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.mobile.downloads.FreeDownloadFragment

object FreeDownloadFactory : (String) -> Fragment {
    override fun invoke(itemId: String): Fragment {
        return FreeDownloadFragment.newInstance(itemId)
    }
}
