package unnamed;

import java.io.OutputStream;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface StreamWriter {
   void write(OutputStream stream);
}
