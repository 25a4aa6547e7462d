/*
 * Carries a native error code and message; the message also becomes the exception's message.
 */
package unnamed

internal class NativeException(
    val errorCode: Long = 0L,
    val errorMessage: String = "",
    cause: Throwable? = null
) : Exception(errorMessage, cause)
