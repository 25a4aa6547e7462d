package unnamed

import java.io.File
import java.io.FileOutputStream

/** Copies [bytes] to [file].
 *
 * @param file the destination.
 * @param bytes the raw data to be written to file (no check).
 * @param bufferSize the largest chunk written at once (used to split [bytes]).
 */
class WriteBytesToFile internal constructor(
    private val file: File, private val bytes: ByteArray, private val bufferSize: Int) : () -> Unit {

    override fun invoke() {
        FileOutputStream(file).use { output ->
            val len = bytes.size
            var left = len

            // Writes chunks of at most bufferSize, which must be positive. For 10 bytes and
            // bufferSize 4, it writes 4 at 0, 4 at 4 and 2 at 8. Empty bytes leave an empty file.
            while (left > 0) {
                val offset = len - left
                val actualSize = minOf(left, bufferSize)
                left -= actualSize
                output.write(bytes, offset, actualSize)
            }
        }
    }

}
