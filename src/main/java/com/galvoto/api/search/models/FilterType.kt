/*
 * Names the attributes that search results can be filtered on. Each constant carries two field
 * paths, one from inventory metadata and one from item metadata, and the two are the same string
 * for PRICE, LOCATION, DURATION and EXCLUSIVE. getFilterTypeValue returns the path for a search
 * type, and initWith maps either path back to its constant. Two predicates group the constants:
 * sub-filters, and filters allowed to be empty.
 */
package com.galvoto.api.search.models

enum class FilterType(val inventoryMetadata: String, val metadata: String) {
    GENRE("inventoryMetadata.genres", "metadata.genres"),
    TRACK_TYPE("trackType", "category"),
    PRICE("price", "price"),
    MOOD("inventoryMetadata.moods", "metadata.moods"),
    KEY("inventoryMetadata.keys", "metadata.keyNote"),
    INSTRUMENT("inventoryMetadata.instruments", "metadata.instruments"),
    BPM_INVENTORY("inventoryMetadata.bpms", "metadata.bpm"),
    BPM_VARIATIONS("inventoryMetadata.bpmVariations", "metadata.bpmVariation"),
    TAGS("inventoryMetadata.tags", "metadata.tags"),
    VOCAL_GENDER("inventoryMetadata.vocalGenders", "metadata.vocalGender"),
    VOCAL_PRESENCES("inventoryMetadata.vocalPresences", "metadata.vocalPresence"),
    FREE_DOWNLOAD("freeDownload","metadata.free"),
    ENERGY_VARIATIONS("inventoryMetadata.energiesVariations", "metadata.energyVariation"),
    LOCATION("profile.location", "profile.location"),
    DURATION("bundle.stream.duration", "bundle.stream.duration"),
    EXCLUSIVE("metadata.exclusive", "metadata.exclusive"),
    ENERGY("inventoryMetadata.energies", "metadata.energy");

    /**
     * True for the three variation filters plus EXCLUSIVE and FREE_DOWNLOAD. Both branches give
     * true, so the split into two branches does not change the result.
     */
    fun isSubFilter() = when(this) {
        VOCAL_PRESENCES,
        BPM_VARIATIONS,
        ENERGY_VARIATIONS -> true
        EXCLUSIVE,
        FREE_DOWNLOAD -> true
        else -> false
    }

    /**
     * The when has only an else branch, so every search type, and the default null, gets the
     * metadata path. For example, KEY yields metadata.keyNote and never inventoryMetadata.keys.
     */
    fun getFilterTypeValue(searchType: SearchType? = null): String {
        return when(searchType) {
            else -> metadata
        }
    }

    /**
     * Only PRICE and BPM_INVENTORY answer true.
     */
    fun filterTypeCanBeEmpty(): Boolean {
        return when(this) {
            PRICE,
            BPM_INVENTORY -> true
            else -> false
        }
    }

    companion object {
        /**
         * Accepts either path of a constant, so TRACK_TYPE comes back from both trackType and
         * category, and FREE_DOWNLOAD from both freeDownload and metadata.free. All 17 constants
         * are checked, and no string belongs to two constants, so the order of the checks does not
         * change the result. Any unknown string gives null.
         */
        fun initWith(filterValue: String): FilterType? {
            return when {
                filterValue == GENRE.inventoryMetadata || filterValue == GENRE.metadata -> GENRE
                filterValue == TRACK_TYPE.inventoryMetadata || filterValue == TRACK_TYPE.metadata -> TRACK_TYPE
                filterValue == PRICE.inventoryMetadata || filterValue == PRICE.metadata -> PRICE
                filterValue == MOOD.inventoryMetadata || filterValue == MOOD.metadata -> MOOD
                filterValue == KEY.inventoryMetadata || filterValue == KEY.metadata -> KEY
                filterValue == INSTRUMENT.inventoryMetadata || filterValue == INSTRUMENT.metadata -> INSTRUMENT
                filterValue == BPM_VARIATIONS.inventoryMetadata || filterValue == BPM_VARIATIONS.metadata -> BPM_VARIATIONS
                filterValue == TAGS.inventoryMetadata || filterValue == TAGS.metadata -> TAGS
                filterValue == VOCAL_GENDER.inventoryMetadata || filterValue == VOCAL_GENDER.metadata -> VOCAL_GENDER
                filterValue == VOCAL_PRESENCES.inventoryMetadata || filterValue == VOCAL_PRESENCES.metadata -> VOCAL_PRESENCES
                filterValue == FREE_DOWNLOAD.inventoryMetadata || filterValue == FREE_DOWNLOAD.metadata -> FREE_DOWNLOAD
                filterValue == LOCATION.inventoryMetadata || filterValue == LOCATION.metadata -> LOCATION
                filterValue == ENERGY_VARIATIONS.inventoryMetadata || filterValue == ENERGY_VARIATIONS.metadata -> ENERGY_VARIATIONS
                filterValue == ENERGY.inventoryMetadata || filterValue == ENERGY.metadata -> ENERGY
                filterValue == EXCLUSIVE.inventoryMetadata || filterValue == EXCLUSIVE.metadata -> EXCLUSIVE
                filterValue == BPM_INVENTORY.inventoryMetadata || filterValue == BPM_INVENTORY.metadata -> BPM_INVENTORY
                filterValue == DURATION.inventoryMetadata || filterValue == DURATION.metadata -> DURATION
                else -> null
            }
        }
    }
}
