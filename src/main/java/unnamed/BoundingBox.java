package unnamed;

/**
 * Integer coordinates. RectConverter passes them on in the order height, width, x, y.
 */
public interface BoundingBox {
   int getX();

   int getY();

   int getHeight();

   int getWidth();
}
