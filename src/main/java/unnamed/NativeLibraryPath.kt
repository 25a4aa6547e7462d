package unnamed

import java.io.File
import unnamed.FaceRecognizer.LibraryLoader.decodeName

class NativeLibraryPath(
    private val dir: File,
    private val name: ByteArray
) : () -> String {
    /**
     * The absolute path of the decoded name under the directory.
     */
    override fun invoke() = File(dir, decodeName(name)).absolutePath
}
