package vision.text.internal;

/**
 * Empty abstract base class with only a public no-argument constructor.
 */
public abstract class OpaqueBaseY1  {
    public OpaqueBaseY1() {
        super();
    }
}
