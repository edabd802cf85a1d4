/*
 * Overwrites a file with the given bytes, flushing before the stream closes.
 */
package unnamed

object WriteBytesToFile {
    operator fun invoke(file: java.io.File, bytes: ByteArray) {
        java.io.FileOutputStream(file).use { output ->
            output.write(bytes)
            output.flush()
        }
    }
}
