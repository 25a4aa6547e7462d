package unnamed

import java.io.File

class NativeLibraryLoader(
    private val dir: File,
    private val name: ByteArray
) : () -> Unit {
    /**
     * The platform's library prefix and suffix are added to the decoded name before loading by
     * absolute path.
     */
    override fun invoke() = runOrThrow {
        File(dir, System.mapLibraryName(decodeName(name))).absolutePath
    }.let(System::load)
}
