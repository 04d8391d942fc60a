package com.galvoto.licenses.holders

import com.galvoto.models.licenses.LicenseFormat

/**
 * How a licence row lists the file formats it delivers ("MP3 + WAV").
 */
internal fun licenseFileTypeLabel(): (LicenseFormat) -> CharSequence = { it.title() }

internal fun fileTypeLabel(): (LicenseFormat) -> CharSequence = licenseFileTypeLabel()
