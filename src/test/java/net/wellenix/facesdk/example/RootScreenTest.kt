package net.wellenix.facesdk.example

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import net.wellenix.facesdk.core.FacialRecognitionServiceException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RootScreenTest {

    private fun answer(screen: RootScreen, result: Int) {
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(setOf(CAMERA, WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toSet())
        if (result == PERMISSION_GRANTED) {
            shadowOf(screen.application).grantPermissions(*request.requestedPermissions)
        }
        screen.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
    }

    @Test
    fun refusedPermissionsFinishTheScreen() {
        val screen = Robolectric.buildActivity(RootScreen::class.java).setup().get()
        answer(screen, PERMISSION_DENIED)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun grantedPermissionsReachTheGate() {
        val screen = Robolectric.buildActivity(RootScreen::class.java).setup().get()
        assertThrows(FacialRecognitionServiceException::class.java) { answer(screen, PERMISSION_GRANTED) }
        assertFalse(screen.isFinishing)
    }
}
