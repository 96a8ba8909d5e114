package vision.text.internal;

/**
 * Empty abstract base class with only a public no-argument constructor.
 */
public abstract class OpaqueBaseZ2 {

    public OpaqueBaseZ2() {
        super();
    }
}
