package com.galvoto.downloads.models

/**
 * What a download service broadcast reports about one file: queued, progress, cancelled, failed
 * or finished. Sent by name.
 */
enum class MessageType {
    QUEUE,
    PROGRESS,
    CANCELLED,
    ERROR,
    SUCCESS
}
