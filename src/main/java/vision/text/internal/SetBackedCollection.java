/*
 * A Collection that can also give its contents back as a Set.
 */
package vision.text.internal;

import java.util.Collection;
import java.util.Set;

public interface SetBackedCollection extends Collection  {

    public abstract Set toSet();

}
