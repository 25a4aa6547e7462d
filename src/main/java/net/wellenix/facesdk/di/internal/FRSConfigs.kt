/*
 * Dagger module supplying native engine configuration: detector, analyzer and recognizer names
 * from decodeName, a search config read from the License, and a LicenseInfo built by unpacking
 * asset files into the root directory and loading the library. None of its methods is scoped, so
 * Dagger reruns each one whenever its type is requested, repeating file extraction and library
 * loading.
 */
package net.wellenix.facesdk.di.internal

import dagger.Provides
import java.io.File
import net.wellenix.facesdk.di.FRServiceDependencies
import unnamed.EncodedStrings
import unnamed.FaceAnalyzer
import unnamed.FaceDetector
import unnamed.FaceRecognizer
import unnamed.LabeledSource
import unnamed.License
import unnamed.NativeFaceEngine
import unnamed.NativeFilesExtractor
import unnamed.ProductInfo
import unnamed.TextValue
import unnamed.TripleString
import unnamed.FaceRecognizer.LibraryLoader.decodeName
import unnamed.FaceRecognizer.LibraryLoader.extractLibrary
import unnamed.FaceRecognizer.LibraryLoader.loadLibrary
import unnamed.FaceRecognizer.LibraryLoader.runOrThrow

@dagger.Module
internal open class FRSConfigs {

    @Provides
    fun provideCapturerConfig(): FaceDetector.NameProvider {
        val faceCaptureName = decodeName(EncodedStrings.CAPTURER_CONF)
        return TextValue(faceCaptureName)
    }

    @Provides
    fun provideFaceEstimatorConfig(): FaceAnalyzer.AnalyzerInfo {
        val emotionsName = decodeName(EncodedStrings.EMOTIONS_CONF)
        val ageGenderName = decodeName(EncodedStrings.AGE_GENDER_CONF)
        val faceQualityName = decodeName(EncodedStrings.FACE_QUALITY_CONF)

        return TripleString(emotionsName, ageGenderName, faceQualityName)
    }

    /**
     * Depends on SearchConfig, so provideRecognizerSettings and the License binding resolve first.
     */
    @Provides
    fun provideRecognizerConfig(settings: FaceRecognizer.SearchConfig): FaceRecognizer.RecognizerInfo {
        val recognizerName = decodeName(EncodedStrings.RECOGNIZER_TYPE)

        return LabeledSource(recognizerName, settings)
    }

    /**
     * Steps run in order: the asset extractor is passed to runOrThrow before extractLibrary and
     * loadLibrary work with dir.
     */
    @Provides
    fun provideServiceJniConfig(dependencies: FRServiceDependencies, @FRSRootDir dir: File): NativeFaceEngine.LicenseInfo {
        val assets = dependencies.context.assets

        val libExtractor = NativeFilesExtractor(assets::open, dir)
        runOrThrow(libExtractor)


        val libPath = EncodedStrings.LIB_PATH
        val dirPath = extractLibrary(dir, libPath)
        // loadLibrary receives the extracted path, and its result becomes the ProductInfo library
        // name.
        val libName = loadLibrary(dirPath)

        val confPath = EncodedStrings.CONF_PATH
        val confName = extractLibrary(dir, confPath).absolutePath
        return ProductInfo(libName, confName, "")
    }

    @Provides
    fun provideRecognizerSettings(key: License): FaceRecognizer.SearchConfig {
        return object : FaceRecognizer.SearchConfig {
            /**
             * Read from the License once, when Dagger creates this config object.
             */
            override val searchThreadCount = key.getSearchThreads()
        }
    }
}
