/*
 * Acts as an RxJava success consumer for list responses: it stops the pull-to-refresh spinner,
 * filters the list against dataIds with filterNewElements, updates or hides the placeholder
 * message, and finally hands the filtered list to onSuccess. Message handling always runs before
 * onSuccess is called.
 */
package com.galvoto.fragments.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvoto.fragments.R
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.interfaces.ErrorMessageCallbacks
import com.galvoto.global.extensions.filterNewElements
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Placeholder
import io.reactivex.rxjava3.functions.Consumer

open class OnSuccessResponse<T : Identifiable>(
    private var pullToRefresh: SwipeRefreshLayout?,
    private val dataIds: MutableSet<Int> = mutableSetOf(),
    private val errorMessageCallbacks: ErrorMessageCallbacks? = null,
    private val onSuccess: (List<T>) -> Unit
) : Consumer<List<T>> {
    override fun accept(result: List<T>) {
        pullToRefresh?.stopRefreshing()

        val results = result.filterNewElements(dataIds)

        // Manage error messages
        errorMessageCallbacks?.run {
            // The placeholder is shown only when the filtered list is empty and hasLoadedData is
            // false; any other case hides it.
            if (results.isEmpty() && !hasLoadedData) {
                placeholder.update(emptyPlaceholder)

                // If the empty placeholder is still empty after update, an error placeholder with
                // a retry action bound to resetCallback replaces it.
                if (placeholder.isEmptyPlaceholder()) {
                    placeholder = Placeholder().apply {
                        drawableRes = R.drawable.ic_placeholder_error_64
                        title = R.string.lb_something_went_wrong
                        actionTitle = R.string.lb_retry
                        action = resetCallback
                    }
                }

                showMessage()
            } else {
                hideMessage()
            }
        }

        // onSuccess receives the filtered list even when it is empty.
        onSuccess.invoke(results)
    }
}
