// Plain declaration for the immutable list base that ML Kit's internal RegularImmutableArray (vision/text/internal) extends, with the members it overrides; on no job's path, no behaviour.
package vision.text.internal;

import java.util.AbstractList;

public abstract class ImmutableListBase extends AbstractList<Object> {
	public abstract int copyInto(Object[] objArr);

	public abstract int contentEnd();

	public abstract int contentStart();

	public abstract Object[] backingArray();
}
