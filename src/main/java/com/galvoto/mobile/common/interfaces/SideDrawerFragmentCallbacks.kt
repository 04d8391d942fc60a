/*
 * Lets callers close, open or toggle a side drawer.
 */
package com.galvoto.mobile.common.interfaces

interface SideDrawerFragmentCallbacks{
    fun closeDrawer()
    fun openDrawer()
    fun switchDrawer()
}
