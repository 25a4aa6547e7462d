package net.wellenix.facesdk.core

/**
 * Exception related to invalid format of the license key.
 */
class InvalidLicenseKeyException (
    override val message: String = "Bad format of license key",
    override val cause: Throwable? = null,
) : Exception(message, cause)
