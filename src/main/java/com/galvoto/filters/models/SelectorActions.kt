package com.galvoto.filters.models

/**
 * What a selector row does: action opens the choices, clearAction drops the chosen value.
 */
interface SelectorActions<T> {
    val action: (T) -> Unit
    val clearAction: (T) -> Unit
}
