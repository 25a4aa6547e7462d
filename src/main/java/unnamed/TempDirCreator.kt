/*
 * Gives the directory returned by extractLibrary for dir and ROOT_DIR.
 */
package unnamed

import java.io.File
import unnamed.FaceRecognizer.LibraryLoader.extractLibrary

class TempDirCreator(
    private val dir: File
) : () -> File {
    override fun invoke() = extractLibrary(dir, EncodedStrings.ROOT_DIR, true)
}
