package unnamed;

/**
 * Adds nothing to Disposable; it exists only as a separate type.
 */
public interface ResourceHandle extends Disposable {
}
