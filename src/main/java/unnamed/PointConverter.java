package unnamed;

import net.wellenix.facesdk.core.Point;

public final class PointConverter extends ListMapper<LandmarkPoint, Point> {
   @Override
   public Point invoke(LandmarkPoint it) {
      // A null point becomes (0, 0), which looks the same as a real origin point.
      return new Point(it != null ? it.getX() : 0.0F, it != null ? it.getY() : 0.0F);
   }
}
