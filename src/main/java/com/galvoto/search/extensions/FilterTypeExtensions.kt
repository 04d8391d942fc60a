/*
 * Maps each filter type to the icon and title resource shown for it in search filters. Both
 * lookups are when expressions without an else branch, so every FilterType value must have a
 * branch; several types share an icon or a title.
 */
package com.galvoto.search.extensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.search.R

@DrawableRes
fun FilterType.getFilterDrawableRes(searchType: SearchType = SearchType.TRACK): Int {

    return when (this) {
        FilterType.TRACK_TYPE -> {
            // Only this branch reads searchType: the TRACK default gives the music note, and any
            // other search type gives the disk icon.
            if (searchType == SearchType.TRACK) {
                R.drawable.ic_music_note_01_solid_24
            } else {
                R.drawable.ic_disk_02_solid_24
            }
        }

        FilterType.GENRE -> R.drawable.ic_headphones_solid_24
        FilterType.INSTRUMENT -> R.drawable.ic_instrument_solid_24
        FilterType.MOOD -> R.drawable.ic_face_smile_solid_24
        FilterType.TAGS -> R.drawable.ic_hashtag_line_24
        FilterType.LOCATION -> R.drawable.ic_marker_pin_solid_24
        FilterType.BPM_INVENTORY -> R.drawable.ic_bpm_line_24
        FilterType.ENERGY -> R.drawable.ic_lightning_01_solid_24
        FilterType.KEY -> R.drawable.ic_keys_line_24
        FilterType.PRICE -> R.drawable.ic_tag_price_solid_24
        FilterType.DURATION -> R.drawable.ic_clock_01_solid_24
        // EXCLUSIVE, FREE_DOWNLOAD and both variation types reuse the music note, just as the two
        // vocal types share the microphone.
        FilterType.EXCLUSIVE -> R.drawable.ic_music_note_01_solid_24
        FilterType.FREE_DOWNLOAD -> R.drawable.ic_music_note_01_solid_24
        FilterType.VOCAL_GENDER -> R.drawable.ic_mic_03_solid_24
        FilterType.VOCAL_PRESENCES -> R.drawable.ic_mic_03_solid_24
        FilterType.BPM_VARIATIONS -> R.drawable.ic_music_note_01_solid_24
        FilterType.ENERGY_VARIATIONS -> R.drawable.ic_music_note_01_solid_24
    }


}

/**
 * Takes no search type, so a title never varies with the kind of search, unlike the icon.
 */
@StringRes
fun FilterType.getTitleRes(): Int {

    // BPM_INVENTORY and BPM_VARIATIONS share one title, while ENERGY_VARIATIONS has a title of its
    // own, apart from ENERGY.
    return when (this) {
        FilterType.TRACK_TYPE -> R.string.lb_type
        FilterType.GENRE -> R.string.lb_genres
        FilterType.INSTRUMENT -> R.string.lb_instruments
        FilterType.MOOD -> R.string.lb_moods
        FilterType.TAGS -> R.string.lb_tags
        FilterType.LOCATION -> R.string.lb_location
        FilterType.BPM_INVENTORY -> R.string.lb_bpm
        FilterType.BPM_VARIATIONS -> R.string.lb_bpm
        FilterType.ENERGY -> R.string.lb_energy
        FilterType.KEY -> R.string.lb_keys
        FilterType.PRICE -> R.string.lb_price
        FilterType.DURATION -> R.string.lb_duration
        FilterType.EXCLUSIVE -> R.string.lb_exclusive
        FilterType.FREE_DOWNLOAD -> R.string.lb_free_download
        FilterType.VOCAL_GENDER -> R.string.lb_vocals
        FilterType.VOCAL_PRESENCES -> R.string.lb_vocal_presences
        FilterType.ENERGY_VARIATIONS -> R.string.lb_energy_variations
    }


}
