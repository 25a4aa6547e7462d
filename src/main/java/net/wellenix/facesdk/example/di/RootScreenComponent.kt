/*
 * Dagger component that takes a Context through its builder and fills RootScreen with objects from
 * RootScreenModule; build() fails if context() was not called first.
 */
package net.wellenix.facesdk.example.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import net.wellenix.facesdk.example.RootScreen

@Component(
    modules = [
        RootScreenModule::class,
    ]
)
interface RootScreenComponent {

    fun inject(rootScreen: RootScreen)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        fun build(): RootScreenComponent
    }
}
