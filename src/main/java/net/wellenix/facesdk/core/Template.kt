package net.wellenix.facesdk.core

/**
 * Represents some pattern of face.
 */
interface Template
