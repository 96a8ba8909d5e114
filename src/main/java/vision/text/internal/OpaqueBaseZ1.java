package vision.text.internal;

/**
 * Empty abstract base class with only a public no-argument constructor.
 */
public abstract class OpaqueBaseZ1  {

    public OpaqueBaseZ1() {
        super();
    }
}
