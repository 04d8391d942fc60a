/*
 * Pushes the given item strings onto the same MainActivity onVolocoNewItemsToVerify stream that
 * GlobalVolocoItemsHandler uses.
 */
package com.galvoto.mobile

import com.galvoto.mobile.activities.MainActivity

object MarketplaceVolocoItemsHandler : (List<String>) -> Unit {
    override fun invoke(items: List<String>) {
        MainActivity.onVolocoNewItemsToVerify.onNext(items)
    }
}
