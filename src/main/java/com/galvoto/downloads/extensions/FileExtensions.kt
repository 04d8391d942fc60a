package com.galvoto.downloads.extensions

import java.io.File
import java.io.InputStream

/**
 * Copies the stream into file, reporting the share done (0.0 to 1.0, or 0.0 while the length is
 * unknown) after each block; progress answers true to stop. A copy that is stopped or fails
 * deletes the half-written file (a failure is then rethrown), so no partial file is left behind.
 */
fun InputStream.saveToFile(file: File, length: Long, progress: (Double) -> Boolean) {
    file.parentFile?.mkdirs()
    try {
        use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8 * 1024)
                var written = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    written += read
                    val share = if (length > 0) written.toDouble() / length else 0.0
                    if (progress(share)) {
                        output.close()
                        file.delete()
                        return
                    }
                }
            }
        }
    } catch (t: Throwable) {
        file.delete()
        throw t
    }
}
