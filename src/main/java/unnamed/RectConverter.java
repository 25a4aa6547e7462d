package unnamed;

import net.wellenix.facesdk.core.Rect;

public final class RectConverter extends ListMapper<BoundingBox, Rect> {
   @Override
   public Rect invoke(BoundingBox it) {
      // Point-free order here: height, width, x, y. A null box gives all zeros.
      return new Rect(it != null ? it.getHeight() : 0, it != null ? it.getWidth() : 0, it != null ? it.getX() : 0, it != null ? it.getY() : 0);
   }
}
