package com.galvoto.models.extensions

/**
 * Returns the APICurrency Object from the given [Currency]
 */
fun java.util.Currency.getAPICurrency(): com.galvoto.type.Currency {
    // This throws NoSuchElementException when no API currency's rawValue equals this ISO code.
    return com.galvoto.type.Currency.values().first {it.rawValue == this.currencyCode}
}
