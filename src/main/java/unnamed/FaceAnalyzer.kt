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
     * Describes an analyzer by the config names of its three estimators.
     */
    interface AnalyzerInfo {

        /**
         * Returns the config name of the face quality estimator
         */
        val faceQualityName: String

        /**
         * Returns the config name of the age and gender estimator
         */
        val ageGenderName: String

        /**
         * Returns the config name of the emotions estimator
         */
        val emotionsName: String
    }
}
