package net.wellenix.facesdk.core

/**
 * Common exception for all Facial Recognition issues.
 * The exception `cause` parameter contains final internal error.
 */
class FacialRecognitionServiceException (
    override val message: String = "Internal error",
    override val cause: Throwable? = null,
) : Exception(message, cause)
