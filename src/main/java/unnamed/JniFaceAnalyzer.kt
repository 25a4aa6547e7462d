/*
 * Wraps three native estimators to score face quality, estimate age and gender, and estimate
 * emotions, each through a JNI call inside runOrThrow. Raw native results are turned into SDK
 * types by the injected mappers. AnalyzerFactory builds the analyzer from a NativeFaceEngine,
 * asking it for each estimator by the name given in the AnalyzerInfo config.
 */
package unnamed

import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.FaceAnalytics
import unnamed.FaceRecognizer.LibraryLoader.runOrThrow

class JniFaceAnalyzer(
    private val emotionsEstimator: EmotionEstimator,
    private val ageGenderEstimator: AgeGenderEstimator,
    private val qualityEstimator: QualityEstimator,
    private val ageGenderMapper: ListMapper<AgeGenderEstimate, AgeGenderResult>,
    private val emotionMapper: ListMapper<EmotionResult, FaceAnalytics.Emotion>
) : DisposableBase(), FaceAnalyzer {
    /**
     * dispose() disposes all three estimators, and isDisposed() is true only when every one of
     * them reports disposed.
     */
    private val disposables = setOf(ageGenderEstimator, emotionsEstimator, qualityEstimator)

    override fun score(face: Face) = runOrThrow { qualityEstimator.estimateQuality_jni(face) }

    /**
     * The native estimate goes through the mapper's single-item invoke, not mapAll.
     */
    override fun analyze(face: Face) = runOrThrow { ageGenderMapper(ageGenderEstimator.estimateAgeGender_jni(face)) }

    /**
     * The list of native emotion results is converted item by item with mapAll.
     */
    override fun estimateEmotions(face: Face) = runOrThrow {
        emotionMapper.mapAll(
            emotionsEstimator.estimateEmotions_jni(face)
        )
    }

    override fun dispose() = runOrThrow {
        disposables.forEach(Disposable::dispose)
    }

    override fun isDisposed(): Boolean = runOrThrow {
        disposables.all(Disposable::isDisposed)
    }

    class AnalyzerFactory(
        private val config: FaceAnalyzer.AnalyzerInfo,
        private val ageGenderMapper: ListMapper<AgeGenderEstimate, AgeGenderResult>,
        private val emotionMapper: ListMapper<EmotionResult, FaceAnalytics.Emotion>
    ) : FaceEngine.Converter<FaceAnalyzer> {
        override fun convert(engine: NativeFaceEngine): FaceAnalyzer = runOrThrow {
            // Any estimator the engine returns as null stops construction with an
            // IllegalStateException.
            fun <I, T> AnalyzerFactory.createEstimator(input: I, function: (I) -> T?): T {
                return function(input) ?: throw IllegalStateException("Unable to create estimator")
            }

            // Estimators are created in argument order (emotions, age-gender, quality), matching
            // the constructor's parameter order.
            JniFaceAnalyzer(
                createEstimator(config.emotionsName, engine::createEmotionsEstimator_jni),
                createEstimator(config.ageGenderName, engine::createAgeGenderEstimator_jni),
                createEstimator(config.faceQualityName, engine::createFaceQualityEstimator_jni),
                ageGenderMapper,
                emotionMapper
            )
        }
    }
}
