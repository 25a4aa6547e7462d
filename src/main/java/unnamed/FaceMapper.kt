/*
 * Maps a CapturedFace to a MappedFace built with the point and rectangle mappers; a null input
 * throws IllegalStateException with the message Unable to create face.
 */
package unnamed

import net.wellenix.facesdk.core.Point
import net.wellenix.facesdk.core.Rect
import net.wellenix.facesdk.core.Face

internal class FaceMapper(
    private val pointMapper: ListMapper<LandmarkPoint, Point>,
    private val rectangleMapper: ListMapper<BoundingBox, Rect>
) : ListMapper<CapturedFace, Face>() {

    override fun invoke(from: CapturedFace?): MappedFace = checkNotNull(from) {
        "Unable to create face"
    }.let {
        MappedFace(it, pointMapper, rectangleMapper)
    }
}
