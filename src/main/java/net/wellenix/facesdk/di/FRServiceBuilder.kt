/*
 * Entry point returning Dagger's generated builder for the FRSComponent graph.
 */
@file:JvmName("FRServiceBuilder")

package net.wellenix.facesdk.di

import net.wellenix.facesdk.di.internal.DaggerFRSComponent

fun FRServiceApi.Companion.builder() : FRServiceApi.Builder {
    return DaggerFRSComponent.builder()
}
