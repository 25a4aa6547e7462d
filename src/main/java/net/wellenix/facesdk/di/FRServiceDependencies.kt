package net.wellenix.facesdk.di

import android.content.Context

/**
 * Dagger exposes the context and license getters as bindings to the modules.
 */
interface FRServiceDependencies {
    /**
     * Represents Android-context that allows to retrieve files and preferences.
     */
    val context: Context

    /**
     * Represents value of license.
     */
    val license: String

}
