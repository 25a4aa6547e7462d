package unnamed

import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import net.wellenix.facesdk.core.InvalidLicenseKeyException

internal class LicenseDecryptor(
    private val encryptedData: ByteArray
) : () -> License {
    override fun invoke(): License {
        // Any failure while setting up the cipher or decrypting, such as a wrong key or bad
        // padding, is reported as InvalidLicenseKeyException.
        val decrypted = try {
            val cipher = Cipher.getInstance(BuildConfig.KEY_ENC_PARAMS.decodeName())
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(BuildConfig.KEY_PASS.decodeName().toByteArray(), BuildConfig.KEY_ENC_TYPE.decodeName())
            )
            cipher.doFinal(encryptedData)
        } catch (e: Exception) {
            throw InvalidLicenseKeyException()
        }
        return try {
            // Fields are read little-endian. Decrypted data too short for the parser becomes an
            // invalid license, not BufferUnderflowException.
            License.parser.parse(ByteBuffer.wrap(decrypted).order(ByteOrder.LITTLE_ENDIAN))
        } catch (e: BufferUnderflowException) {
            throw InvalidLicenseKeyException()
        }
    }
}
