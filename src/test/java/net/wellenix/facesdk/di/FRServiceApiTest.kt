/*
 * Robolectric tests of the FRServiceApi builder. Without service dependencies, build is refused
 * with IllegalStateException. With the dependencies that the root screen provides, creating the
 * service first clears the old root directory and then fails on extraction.
 */
package net.wellenix.facesdk.di

import java.io.IOException
import net.wellenix.facesdk.core.FacialRecognitionServiceException
import net.wellenix.facesdk.di.internal.FRSModule
import net.wellenix.facesdk.example.di.RootScreenModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FRServiceApiTest {

    @Test
    fun builderWithoutDependenciesIsRefused() {
        assertThrows(IllegalStateException::class.java) { FRServiceApi.builder().build() }
    }

    @Test
    fun buildWipesTheOldRootAndStopsAtTheGate() {
        val deps = RootScreenModule().provideFacialRecognitionServiceDependencies(RuntimeEnvironment.getApplication())
        val old = FRSModule().provideRootDir(deps).resolve("old.txt")
        // Puts a file under the root directory the service will use, so the test can show the
        // attempt deletes it.
        old.parentFile!!.mkdirs()
        old.writeText("old")

        val e = assertThrows(FacialRecognitionServiceException::class.java) {
            // The service is built and requested inside the lambda, so either step may be the one
            // that throws.
            FRServiceApi.builder().serviceDependencies(deps).build().facialRecognitionService()
        }
        // The archives are missing from the assets: the extraction's IOException is the cause.
        assertTrue(e.cause is IOException)
        assertFalse(old.exists())
    }
}
