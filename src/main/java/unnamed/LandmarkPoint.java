package unnamed;

/**
 * Float coordinates that PointConverter passes to Point unchanged.
 */
public interface LandmarkPoint {
   float getX();

   float getY();
}
