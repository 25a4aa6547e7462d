/*
 * Decrypts license bytes with a cipher whose transformation, key and key algorithm come from
 * decoded build constants. It then parses the plaintext as a little-endian License.
 */
package unnamed

import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import net.wellenix.facesdk.core.InvalidLicenseKeyException
import unnamed.FaceRecognizer.LibraryLoader.decodeName

internal class LicenseDecryptor(
    private val encryptedData: ByteArray
) : () -> License {
    override fun invoke(): License {
        val decrypted = try {
            val cipher = Cipher.getInstance(decodeName(BuildConfig.KEY_ENC_PARAMS))
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(decodeName(BuildConfig.KEY_PASS).toByteArray(), decodeName(BuildConfig.KEY_ENC_TYPE))
            )
            cipher.doFinal(encryptedData)
        } catch (e: Exception) {
            // Every exception from cipher lookup, key setup or decryption is reported as the same
            // invalid license error.
            throw InvalidLicenseKeyException()
        }
        return try {
            License.parse(ByteBuffer.wrap(decrypted).order(ByteOrder.LITTLE_ENDIAN))
        } catch (e: BufferUnderflowException) {
            // Plaintext too short for License.parse also becomes an invalid license error.
            throw InvalidLicenseKeyException()
        }
    }
}
