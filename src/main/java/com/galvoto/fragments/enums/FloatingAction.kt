/*
 * Names the main action a floating button can be set to perform.
 */
package com.galvoto.fragments.enums

enum class FloatingAction {
    CREATE, DELETE, MORE_OPTIONS
}
