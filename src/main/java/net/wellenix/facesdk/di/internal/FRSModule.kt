/*
 * Wires the face SDK's Dagger graph. It decodes and decrypts the license, then writes it into a
 * private root directory. It also builds the native engine and the detector, analyzer and
 * recognizer factories that FaceServiceWrapper combines into one FaceEngine. The root directory,
 * license and public service are singletons, while the engine, wrapper and factories are rebuilt
 * on each injection.
 */
package net.wellenix.facesdk.di.internal

import android.util.Base64
import com.lantavio.face_recognition.sdk.FacerecService
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import net.wellenix.facesdk.core.Face
import net.wellenix.facesdk.core.FaceAnalytics
import net.wellenix.facesdk.core.FacialRecognitionService
import net.wellenix.facesdk.core.Template
import net.wellenix.facesdk.di.FRServiceDependencies
import unnamed.AgeGenderResult
import unnamed.EncodedStrings
import unnamed.ErrorRates
import unnamed.FaceAnalyzer
import unnamed.FaceDetector
import unnamed.FaceEngine
import unnamed.FaceRecognizer
import unnamed.FaceServiceWrapper
import unnamed.IndexedMatch
import unnamed.JniFaceDetector
import unnamed.License
import unnamed.LicenseDecryptor
import unnamed.ListMapper
import unnamed.NativeFaceEngine
import unnamed.RecognitionService
import unnamed.TempDirCreator
import unnamed.AgeGenderEstimate
import unnamed.CapturedFace
import unnamed.EmotionResult
import unnamed.JniFaceAnalyzer
import unnamed.JniFaceRecognizer
import unnamed.MatchRates
import unnamed.TemplateHandle
import unnamed.TemplateMatch
import unnamed.WriteBytesToFile

@Module(
    includes = [
        FRSConfigs::class,
        FRSMappers::class
    ]
)
internal open class FRSModule {
    @Provides
    @Singleton
    fun provideKey(
        dependencies: FRServiceDependencies,
        @FRSRootDir rootDir: File
    ): License = run {
        // The injected license is Base64 text, and malformed input makes decode throw, which
        // aborts building this provider.
        val licenseEncryptedBytes = Base64.decode(dependencies.license, Base64.DEFAULT)

        // The decrypted result supplies both the bytes written to disk below and the License this
        // provider returns.
        val licenseFile = FaceRecognizer.LibraryLoader.runOrThrow(LicenseDecryptor(licenseEncryptedBytes))

        // The target path is resolved inside the singleton root directory, so the license file
        // sits with the SDK's other files under filesDir.
        FaceRecognizer.LibraryLoader.extractLibrary(rootDir, EncodedStrings.license)
            .let {
                FaceRecognizer.LibraryLoader.runOrThrow(
                    WriteBytesToFile(
                        it,
                        licenseFile.licenseBytes,
                        8192
                    )
                )
            }


        // The graph receives the decrypted object, and writing the file is only a side effect done
        // before it is returned.
        licenseFile
    }

    @Provides
    @Singleton
    @FRSRootDir
    fun provideRootDir(
        dependencies: FRServiceDependencies
    ): File = FaceRecognizer.LibraryLoader.runOrThrow(TempDirCreator(dependencies.context.filesDir))

    @Provides
    fun provideCapturerFactory(
        config: FaceDetector.NameProvider,
        faceMapper: ListMapper<CapturedFace, Face>
    ): FaceEngine.Converter<FaceDetector> =
        JniFaceDetector.DetectorFactory(config, faceMapper)

    /**
     * The singleton keeps the FaceEngine it was built with, so one engine serves every caller of
     * the public service.
     */
    @Provides
    @Singleton
    fun provideFRService(
        service: FaceEngine
    ): FacialRecognitionService = RecognitionService(service)

    @Provides
    fun provideFaceEstimatorFactory(
        config: FaceAnalyzer.AnalyzerInfo,
        ageGenderMapper: ListMapper<AgeGenderEstimate, AgeGenderResult>,
        emotionMapper: ListMapper<EmotionResult, FaceAnalytics.Emotion>,
    ): FaceEngine.Converter<FaceAnalyzer> =
        JniFaceAnalyzer.AnalyzerFactory(config, ageGenderMapper, emotionMapper)

    @Provides
    fun provideRecognizerFactory(
        config: FaceRecognizer.RecognizerInfo,
        templateMapper: ListMapper<TemplateHandle, Template>,
        matchResultMapper: ListMapper<MatchRates, ErrorRates>,
        searchResultMapper: ListMapper<TemplateMatch, IndexedMatch>
    ): FaceEngine.Converter<FaceRecognizer> =
        JniFaceRecognizer.RecognizerFactory(
            config,
            templateMapper,
            matchResultMapper,
            searchResultMapper
        )

    /**
     * Each FaceEngine request builds a new wrapper around the engine and the three factories.
     */
    @Provides
    fun provideServiceComponent(
        service: NativeFaceEngine,
        capturer: FaceEngine.Converter<FaceDetector>,
        recognizer: FaceEngine.Converter<FaceRecognizer>,
        faceEstimator: FaceEngine.Converter<FaceAnalyzer>
    ): FaceEngine =
        FaceServiceWrapper(
            service,
            capturer,
            recognizer,
            faceEstimator
        )

    /**
     * Builds the native service from the license config inside runOrThrow, and unscoped means each
     * injection builds a fresh one.
     */
    @Provides
    fun provideServiceJni(
        config: NativeFaceEngine.LicenseInfo
    ): NativeFaceEngine = FaceRecognizer.LibraryLoader.runOrThrow {
        FacerecService.Builder(config).build()
    }
}
