/*
 * Picks whether a country row shows its flag or its dialling code.
 */
package com.galvoto.countries.models

enum class SelectorType {
    PHONE,
    COUNTRY
}
