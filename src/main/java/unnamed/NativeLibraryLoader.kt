/*
 * Loads a native library from dir, with its file name built from the decoded name.
 */
package unnamed

import java.io.File
import unnamed.FaceRecognizer.LibraryLoader.decodeName
import unnamed.FaceRecognizer.LibraryLoader.runOrThrow

class NativeLibraryLoader(
    private val dir: File,
    private val name: ByteArray
) : () -> Unit {
    /**
     * System.mapLibraryName adds the platform's prefix and suffix, for example lib<name>.so on
     * Linux.
     */
    override fun invoke() = runOrThrow {
        File(dir, System.mapLibraryName(decodeName(name))).absolutePath
    }.let(System::load)
}
