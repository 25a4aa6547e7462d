/*
 * Decodes a chained XOR stream and unpacks a simple archive format from it into files.
 */
package unnamed

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.InputStream

// Decodes a stream in which every byte is XORed with the previously decoded byte, starting with the given key.
class XorInputStream(
    private val stream: InputStream,
    private var key: Int
) : InputStream() {
    /**
     * End of stream (-1) is returned as is and leaves the key unchanged. Otherwise, with key 94
     * and raw byte 95, it returns 1 and 1 becomes the next key.
     */
    override fun read(): Int = stream.read()
        .takeIf { it >= 0 }
        ?.xor(key)
        ?.also { key = it } ?: -1

    override fun mark(readlimit: Int) = stream.mark(readlimit)

    override fun available() = stream.available()

    override fun markSupported() = stream.markSupported()

    /**
     * Bytes are decoded in place after the bulk read. The inherited skip reads through this
     * method, so skipped bytes still advance the key.
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (len == 0) {
            return 0
        }
        if (off < 0 || len < 0 || len > b.size - off) {
            throw IndexOutOfBoundsException()
        }
        // At end of stream this returns -1, and the range off until off-1 is empty, so nothing is
        // decoded.
        return stream.read(b, off, len)
            .apply {
                for (i in off until off + this) {
                    key = key xor (b[i].toInt() and 0xFF)
                    b[i] = key.toByte()
                }
            }
    }

    override fun close() = stream.close()

    override fun reset() = stream.reset()

    companion object ModelExtractor {
        // Reads a file count, then for each file its name, size and contents; files that already exist are skipped.
        fun extract(
            stream: InputStream,
            to: File
        ) {
            // The chain starts with the key 94.
            DataInputStream(XorInputStream(BufferedInputStream(stream), 94)).use { dis ->
                var filesCount = dis.readInt()
                while (filesCount-- > 0) {
                    val filename = dis.readUTF()
                    val output = to.resolve(filename)
                    val size = dis.readInt()
                    // Skipping still consumes size bytes, which keeps the stream positioned at the
                    // next file's header.
                    if (output.exists()) {
                        dis.skipBytes(size)
                    } else {
                        output.parentFile?.mkdirs()
                        output.writeBytes(ByteArray(size).also { dis.readFully(it, 0, size) })
                    }
                }
            }
        }
    }
}
