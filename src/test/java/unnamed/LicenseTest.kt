/*
 * Builds licence keys by hand and checks that License.parse refuses bad ones with the matching
 * message, and that LicenseDecryptor refuses random bytes. A key is little-endian: an int magic,
 * an int chunk count, then chunks of int type, int payload length and payload.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN
import kotlin.random.Random
import net.wellenix.facesdk.core.InvalidLicenseKeyException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LicenseTest {

    private fun le(size: Int, fill: ByteBuffer.() -> Unit) = ByteBuffer.allocate(size).order(LITTLE_ENDIAN).apply(fill).array()
    /**
     * For example, threads(2) is 8 header bytes plus a 4-byte payload, 12 bytes in all.
     */
    private fun chunk(type: Int, payload: ByteArray) = le(8 + payload.size) { putInt(type); putInt(payload.size); put(payload) }
    private fun expiry(seconds: Long) = chunk(2, le(8) { putLong(seconds) })
    private fun threads(n: Int) = chunk(4, le(4) { putInt(n) })
    private val licence = chunk(1, byteArrayOf(1, 2, 3))
    private val future = expiry(4_102_444_800L) // 2100
    private val past = expiry(1_000_000_000L) // 2001

    private fun refusal(magic: Int, vararg chunks: ByteArray): String {
        // The 8-byte header is followed by the chunks in the order given.
        val key = chunks.fold(le(8) { putInt(magic); putInt(chunks.size) }, ByteArray::plus)
        return assertThrows(InvalidLicenseKeyException::class.java) {
            License.parse(ByteBuffer.wrap(key).order(LITTLE_ENDIAN))
        }.message
    }

    @Test
    fun parseRefusesBadKeys() {
        val magic = 0x12CDEF12
        // Only the wrong-magic message lacks the final full stop. Dropping the expiry or licence
        // chunk is a format error, a small expiry is expired, and zero threads is refused.
        assertEquals("Bad format of license key", refusal(magic + 1, licence, future, threads(2)))
        assertEquals("Bad format of license key.", refusal(magic, licence, threads(2)))
        assertEquals("Bad format of license key.", refusal(magic, future, threads(2)))
        assertEquals("License has expired.", refusal(magic, licence, past, threads(2)))
        assertEquals("Wrong search threads count.", refusal(magic, licence, future, threads(0)))
    }

    @Test
    fun decryptorRefusesRandomBytes() {
        // Seeded, so every run uses the same 64 bytes.
        assertThrows(InvalidLicenseKeyException::class.java) { LicenseDecryptor(Random(1).nextBytes(64))() }
    }
}
