/*
 * Turns a native error code and message into a thrown NativeException; the function never returns.
 */
package com.lantavio.face_recognition.sdk

import unnamed.NativeException

object SDKException {
    @JvmStatic
    @Throws(NativeException::class)
    fun throwSDKException(code: Long, text: String): Nothing {
        throw NativeException(code, text)
    }
}
