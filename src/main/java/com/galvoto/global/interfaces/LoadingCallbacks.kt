/*
 * Loading indicator operations a host offers, ending in error or success handling.
 */
package com.galvoto.global.interfaces

interface LoadingCallbacks {
    fun showLoading()
    fun handleLoadingError(callback: () -> Unit)
    fun handleLoadingSuccess(callback: () -> Unit)
}
