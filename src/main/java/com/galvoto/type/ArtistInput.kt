package com.galvoto.type

/**
 * No caller sets a field of this input, so it carries none and goes out as an empty object.
 */
class ArtistInput
