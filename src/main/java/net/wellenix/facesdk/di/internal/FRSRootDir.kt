/*
 * Qualifier marking the injected File that serves as the SDK's private root directory.
 */
package net.wellenix.facesdk.di.internal

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class FRSRootDir
