package com.galvoto.messages.models

import java.util.Date

/**
 * The day that heads a group of messages in a thread.
 */
data class MessageSection(val date: Date)
