package com.galvoto.negotiations.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * An offer expiration choice: the number of days it stays open and the date that falls on.
 */
@Parcelize
data class DateSelectable(val expiration: Int, val date: Date) : Parcelable
