package net.wellenix.facesdk.di.internal

import java.io.File
import net.wellenix.facesdk.core.FacialRecognitionService
import net.wellenix.facesdk.core.Image
import unnamed.FaceRecognizer
import unnamed.ProductInfo

/**
 * Tests begin behind the gate: the engine stand-in is loaded with System.load and the service is
 * joined as FRSModule, FRSConfigs and FRSMappers join it, with the test's own SearchConfig in
 * place of the licence's thread count.
 */
object BehindTheGate {

    // A JNI library binds to one class loader, and Robolectric's sandbox is another one: each
    // loader loads its own copy of the file.
    private val loaded by lazy {
        val copy = File.createTempFile("facerecstub", ".so").apply { deleteOnExit() }
        File(System.getProperty("engine.library", "target/libfacerecstub.so")).copyTo(copy, true)
        System.load(copy.absolutePath)
    }

    fun service(searchThreads: Int = 2): FacialRecognitionService {
        loaded
        val module = FRSModule()
        val configs = FRSConfigs()
        val mappers = FRSMappers()
        val settings = object : FaceRecognizer.SearchConfig {
            override val searchThreadCount = searchThreads
        }
        val matchResults = mappers.provideMatchResultMapper()
        val faces = mappers.provideFaceMapper(mappers.providePointMapper(), mappers.provideRectangleMapper())
        val ageGender = mappers.provideAgeGenderMapper(mappers.provideAgeRangeMapper(), mappers.provideGenderMapper())
        return module.provideFRService(
            module.provideServiceComponent(
                module.provideServiceJni(ProductInfo("lib", "conf", "")),
                module.provideCapturerFactory(configs.provideCapturerConfig(), faces),
                module.provideRecognizerFactory(
                    configs.provideRecognizerConfig(settings),
                    mappers.provideTemplateMapper(),
                    matchResults,
                    mappers.provideSearchResultMapper(matchResults)
                ),
                module.provideFaceEstimatorFactory(
                    configs.provideFaceEstimatorConfig(),
                    ageGender,
                    mappers.provideEmotionMapper()
                )
            )
        )
    }

    /**
     * A dark gray image with one bright, textured block per box (x, y, width, height); [seed]
     * changes the texture, so blocks of other seeds make other faces.
     */
    fun grayImage(width: Int, height: Int, vararg boxes: IntArray, seed: Int = 0): Image {
        val data = ByteArray(width * height) { 20 }
        for (box in boxes) {
            for (y in box[1] until box[1] + box[3]) for (x in box[0] until box[0] + box[2]) {
                data[y * width + x] = (128 + ((x - box[0]) * 7 + (y - box[1]) * 13 + seed * 31) % 128).toByte()
            }
        }
        return Image(width, height, Image.EFormat.GRAY, data)
    }
}
