/*
 * Dagger singleton component implementing FRServiceApi; build() needs serviceDependencies() called
 * first, and Singleton-scoped bindings are shared per built component.
 */
package net.wellenix.facesdk.di.internal

import dagger.Component
import javax.inject.Singleton
import net.wellenix.facesdk.di.FRServiceApi
import net.wellenix.facesdk.di.FRServiceDependencies

@[Component(modules = [FRSModule::class], dependencies = [FRServiceDependencies::class]) Singleton]
internal interface FRSComponent : FRServiceApi {

    @Component.Builder
    interface Builder : FRServiceApi.Builder
}
