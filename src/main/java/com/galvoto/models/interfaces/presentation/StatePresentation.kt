package com.galvoto.models.interfaces.presentation

import com.galvoto.models.enums.DataState

/**
 * Something that keeps a state per key (e.g. loading or selected) for the views that show it.
 */
interface StatePresentation {
    fun getStates(): Map<String, DataState>
}
