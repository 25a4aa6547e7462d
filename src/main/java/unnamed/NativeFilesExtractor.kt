/*
 * Unpacks two archives in turn into dir, each opened through loader under the name that decodeName
 * returns.
 */
package unnamed

import java.io.File
import java.io.InputStream
import unnamed.FaceRecognizer.LibraryLoader.decodeName

class NativeFilesExtractor(
    private val loader: (String) -> InputStream,
    private val dir: File
) : () -> Unit {
    /**
     * The first archive is extracted before the second, and extract skips files that already
     * exist, so a name in both keeps the first archive's copy.
     */
    override fun invoke() {
        XorInputStream.extract(
            loader(decodeName(EncodedStrings.FIRST_ARCHIVE)),
            dir
        )
        XorInputStream.extract(
            loader(decodeName(EncodedStrings.SECOND_ARCHIVE)),
            dir
        )
    }
}
