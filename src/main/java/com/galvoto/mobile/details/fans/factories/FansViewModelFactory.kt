/*
 * Builds a FansViewModel from the given store and layout ids whatever modelClass is requested, so
 * it fits only requests for FansViewModel.
 */
package com.galvoto.mobile.details.fans.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galvoto.mobile.details.fans.models.FansViewModel
import com.galvoto.mobile.details.fans.store.FansStore

class FansViewModelFactory(private val store: FansStore, private val mainLayoutIDs: Array<Int>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FansViewModel(store, mainLayoutIDs) as T
    }

}
