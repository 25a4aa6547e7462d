package unnamed

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.FaceAnalytics

/**
 * Each method works on one face at a time; the analyzer must be disposed once no longer needed.
 */
interface FaceAnalyzer : Disposable {

    /**
     * Returns the score of the given face.
     * @param face Face Object
     */
    fun score(face: Face): Float

    /**
     * Estimates age and gender of the given face.
     */
    fun analyze(face: Face): AgeGenderResult

    /**
     * Estimates emotions for the given face.
     */
    fun estimateEmotions(face: Face): List<FaceAnalytics.Emotion>

    /**
     * Describes an analyzer by key name, label and model path.
     */
    interface AnalyzerInfo {

        /**
         * Returns the key name of the analyzer
         */
        val keyName: String

        /**
         * Returns label of the analyzer
         */
        val label: String

        /**
         * Returns path to the model
         */
        val path: String
    }
}
