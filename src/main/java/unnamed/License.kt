/*
 * Parses a license key buffer into a License by reading a magic int, then a chunk count, then that
 * many type-length chunks. Chunk values are collected in LicenseBuilder, and the key is rejected
 * if required chunks are missing, it has expired, or the search-thread count is zero.
 */
package unnamed

import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import net.wellenix.facesdk.core.InvalidLicenseKeyException

/** Holder for a parsed application license. */
internal class License( expiry: Date, val licenseBytes: ByteArray, private val searchThreads: Int) {

    fun getSearchThreads() = searchThreads

    /**
     * Mutable holder for chunk values: expiry and license stay null, and searchThreads stays 0,
     * until their chunk is read.
     */
    private class LicenseBuilder {
        var expiry: Date? = null
        var license: ByteArray? = null
        var searchThreads = 0
    }

    /**
     * Called only after parse has checked that expiry and license are set, so the non-null
     * assertions hold.
     */
    private constructor(licenseBuilder: LicenseBuilder):
            this(licenseBuilder.expiry!!, licenseBuilder.license!!, licenseBuilder.searchThreads)

    companion object {

        fun parse(keyBuffer: ByteBuffer): License {
            // Check magic
            if (keyBuffer.int != 0x12CDEF12) {
                throw InvalidLicenseKeyException()
            }
            val licenseBuilder = LicenseBuilder()
            // Each iteration reads a type int, a length int, then the chunk's payload. Recognized
            // chunks consume their payload. Any other type or length is skipped by moving the
            // position forward by chunkLength, so a type 2 chunk of length 12 is skipped whole.
            repeat(keyBuffer.int) {
                val chunkType = keyBuffer.int
                val chunkLength = keyBuffer.int
                if (chunkType == 2 && chunkLength == 8) {
                    val expirationTimeSeconds = keyBuffer.long
                    val date = SimpleDateFormat.getDateTimeInstance()
                    date.timeZone = TimeZone.getTimeZone("UTC")
                    val dateStr = date.format(expirationTimeSeconds * 1000)
                    licenseBuilder.expiry = SimpleDateFormat.getDateTimeInstance().parse(dateStr) ?: throw IllegalStateException()
                } else if (chunkType == 1) {
                    val licenseBytes = ByteArray(chunkLength)
                    keyBuffer.get(licenseBytes, 0, chunkLength)
                    licenseBuilder.license = licenseBytes
                } else if (chunkType == 4 && chunkLength == 4) {
                    licenseBuilder.searchThreads = keyBuffer.int
                } else {
                    keyBuffer.position(keyBuffer.position() + chunkLength)
                }
            }
            val errorMessage: String?
            if (licenseBuilder.expiry == null || licenseBuilder.license == null) {
                errorMessage = "Bad format of license key."
            } else if (licenseBuilder.expiry?.before(Date()) == true) {
                errorMessage = "License has expired."
            } else if (licenseBuilder.searchThreads == 0) {
                errorMessage = "Wrong search threads count."
            } else {
                errorMessage = null
            }
            if (errorMessage != null) {
                throw InvalidLicenseKeyException(errorMessage)
            }
            return License(licenseBuilder)
        }

    }

}
