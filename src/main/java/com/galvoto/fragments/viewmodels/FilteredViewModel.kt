package com.galvoto.fragments.viewmodels

import androidx.annotation.LayoutRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvoto.api.SuperParams
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.StoreCoroutineCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The paged data of a FilteredFragmentFlow: loads the store's pages one after another (the page of
 * the store's params moves on with each answer) and posts each page, or the error, to the screen.
 * dataIds holds the ids already shown, and outlives the screen's view.
 */
open class FilteredViewModel<T : Identifiable, P : SuperParams>(
    val store: StoreCoroutineCallbacks<T, P>,
    @LayoutRes val mainLayoutIDs: Array<Int> = arrayOf(),
    @LayoutRes val headerLayoutIDs: Array<Int> = arrayOf()
) : ViewModel() {

    val dataIds: MutableSet<Int> = mutableSetOf()

    /** Each loaded page. */
    val data = MutableLiveData<List<T>>()

    /** The error of the last load. */
    val error = MutableLiveData<Throwable>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Loads the next page: the first one, then each one after the last answered page until the last. */
    fun getData() {
        val pagination = store.pagination
        if (pagination.isLastPage && dataIds.isNotEmpty()) {
            data.value = emptyList()
            return
        }
        store.params?.page = if (dataIds.isEmpty()) 0 else pagination.pageNumber + 1
        scope.launch {
            store.fetchDataCoroutine()
                .catch { error.value = it }
                .collect { data.value = it }
        }
    }

    /** Forgets what was loaded, so the next getData starts from the first page. */
    fun reset() {
        dataIds.clear()
        store.clearPagination()
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
