package vision.text.internal;

/**
 * Empty abstract base class with only a public no-argument constructor.
 */
public abstract class OpaqueBaseX2 {


    public OpaqueBaseX2() {
        super();
    }
}
