package net.wellenix.facesdk.core

/**
 * Facial match
 */
class FaceMatch<T> (

    /**
     * Defines similarity between target face and this one.
     *
     * The bigger number - the less similar.
     */
    val distance: Double,

    /**
     * Data object that was associated with this facial match at the moment of the adding template to index.
     */
    val data: T,

)
