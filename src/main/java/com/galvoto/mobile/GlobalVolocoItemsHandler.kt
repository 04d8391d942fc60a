/*
 * Pushes the given item strings onto MainActivity's onVolocoNewItemsToVerify stream.
 */
package com.galvoto.mobile

import com.galvoto.mobile.activities.MainActivity

object GlobalVolocoItemsHandler : (List<String>) -> Unit {
    override fun invoke(items: List<String>) {
        MainActivity.onVolocoNewItemsToVerify.onNext(items)
    }
}
