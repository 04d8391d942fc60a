/*
 * Enumerates four states a view can report, with no data or behaviour attached.
 */
package com.galvoto.views.enums

enum class ViewState {
    LOADED,
    LOADING,
    COMPLETE,
    FAIL
}
