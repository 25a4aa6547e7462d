/*
 * Checks how runOrThrow turns what a task throws into the SDK's exceptions. An SDKException
 * becomes a FacialRecognitionServiceException with the same message, except that code 2205209751
 * yields an InvalidLicenseKeyException. An InvalidLicenseKeyException passes through as the same
 * instance, and any other throwable is wrapped as the cause.
 */
package unnamed

import com.lantavio.face_recognition.sdk.FacerecService
import com.lantavio.face_recognition.sdk.SDKException
import kotlinx.coroutines.runBlocking
import net.wellenix.facesdk.core.FacialRecognitionServiceException
import net.wellenix.facesdk.core.InvalidLicenseKeyException
import net.wellenix.facesdk.di.internal.BehindTheGate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import unnamed.FaceRecognizer.LibraryLoader.runOrThrow

/** FaceRecognizer.LibraryLoader.runOrThrow maps failures to the SDK's exceptions. */
class RunOrThrowTest {

    /**
     * The task runs directly inside runOrThrow, with no coroutine, and the thrown exception is
     * returned for checks.
     */
    private inline fun <reified T : Throwable> fails(crossinline task: () -> Any?): T =
        assertThrows(T::class.java) { runOrThrow { task() } }

    @Test
    fun mapsFailuresToSdkExceptions() {
        assertEquals("engine broke",
            fails<FacialRecognitionServiceException> { SDKException.throwSDKException(7, "engine broke") }.message)
        fails<InvalidLicenseKeyException> { SDKException.throwSDKException(2205209751, "trial") }
        val licence = InvalidLicenseKeyException()
        assertSame(licence, fails<InvalidLicenseKeyException> { throw licence })
        val other = IllegalStateException("other")
        assertSame(other, fails<FacialRecognitionServiceException> { throw other }.cause)
    }

    @Test
    fun nativeErrorOfTheEngineSurfacesWithItsMessage() {
        runBlocking { BehindTheGate.service().dispose() } // loads the stand-in
        // A raw native call made after the engine is loaded must reach the caller through
        // runOrThrow with the engine's own message unchanged.
        assertEquals("object is disposed",
            fails<FacialRecognitionServiceException> { FacerecService(0L).config_jni("conf") }.message)
    }
}
