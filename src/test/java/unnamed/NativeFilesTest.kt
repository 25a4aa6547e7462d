/*
 * Tests XorInputStream.extract and WriteBytesToFile on real files. archive encodes an in-memory
 * archive that extract reads back into folders from the TemporaryFolder rule, which JUnit creates
 * before each test and deletes after it.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.EOFException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class NativeFilesTest {

    @get:Rule
    val tmp = TemporaryFolder()

    // The archive format: count, then name, size and bytes per file, each byte XORed with the
    // previous plain byte (the first with 94).
    private fun archive(count: Int, vararg files: Pair<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        DataOutputStream(out).run {
            writeInt(count)
            files.forEach { (name, bytes) -> writeUTF(name); writeInt(bytes.size); write(bytes) }
        }
        var prev = 94
        // Each byte is XORed with the previous plain byte, so every output byte depends only on
        // earlier input, and a truncated copy still decodes to a prefix. Negative bytes
        // sign-extend in toInt, but toByte keeps only the low 8 bits, so the result is unaffected.
        return out.toByteArray().map { b -> (b.toInt() xor prev).toByte().also { prev = b.toInt() } }.toByteArray()
    }

    @Test
    fun extractWritesNewFilesAndSkipsExistingOnes() {
        val dir = tmp.newFolder()
        val old = dir.resolve("old.bin").apply { writeText("kept") }
        val fresh = ByteArray(300) { (it * 7).toByte() }
        XorInputStream.extract(
            archive(2, "old.bin" to byteArrayOf(9, 9, 9, 9, 9), "sub/new.bin" to fresh).inputStream(), dir)
        assertEquals("kept", old.readText())
        assertArrayEquals(fresh, dir.resolve("sub/new.bin").readBytes())

        // This archive is 27 bytes: 4 for the count, 9 for the name, 4 for the size and 10 of
        // data. Cutting it to 20 leaves only 3 data bytes, so extract must hit the end of the
        // stream.
        val short = archive(1, "cut.bin" to ByteArray(10)).copyOf(20)
        assertThrows(EOFException::class.java) { XorInputStream.extract(short.inputStream(), tmp.newFolder()) }
    }

    @Test
    fun writeBytesToFileWritesEveryChunk() {
        val file = tmp.root.resolve("out.bin")
        val bytes = ByteArray(10) { (it + 1).toByte() }
        WriteBytesToFile(file, bytes, 4)()
        assertArrayEquals(bytes, file.readBytes())
        // An empty write must still shrink the earlier 10-byte file to zero length.
        WriteBytesToFile(file, ByteArray(0), 4)()
        assertEquals(0L, file.length())
    }
}
