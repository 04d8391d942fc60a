/*
 * Two values that mark which side of a two-tab switch is selected.
 */
package com.galvoto.mobile.profile.models

enum class ProfileTabOption {
    FIRST,
    SECOND
}
