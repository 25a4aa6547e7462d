package unnamed

import net.wellenix.facesdk.core.Point
import net.wellenix.facesdk.core.Rect

class FaceMapper(
    private val pointMapper: Mapper<LandmarkPoint, Point>,
    private val rectangleMapper: Mapper<BoundingBox, Rect>
) : Mapper<CapturedFace, MappedFace>() {

    /**
     * A null face throws IllegalStateException with "Unable to create face".
     */
    override fun invoke(from: CapturedFace?): MappedFace = checkNotNull(from) {
        "Unable to create face"
    }.let {
        // The point and rectangle mappers are passed on to MappedFace.
        MappedFace(it, pointMapper, rectangleMapper)
    }
}
