package vision.text.internal;

/**
 * Empty abstract base class with only a public no-argument constructor.
 */
public abstract class OpaqueBaseY2 {
    public OpaqueBaseY2() {
        super();
    }
}
