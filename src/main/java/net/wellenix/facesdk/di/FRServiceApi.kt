/*
 * Public component contract: configure a Builder with dependencies, build it, then obtain the
 * FacialRecognitionService.
 */
package net.wellenix.facesdk.di

import net.wellenix.facesdk.core.FacialRecognitionService

interface FRServiceApi {

    fun facialRecognitionService(): FacialRecognitionService

    interface Builder {

        fun serviceDependencies(dependencies: FRServiceDependencies): Builder

        fun build(): FRServiceApi
    }

    companion object {

    }
}
