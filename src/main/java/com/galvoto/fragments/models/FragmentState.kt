/*
 * Enumerates the five states a fragment screen can be in.
 */
package com.galvoto.fragments.models

enum class FragmentState {
    LIST, ARRANGE, BULK_EDIT, SEARCH, EDIT
}
