/*
 * Exposes the first count elements of a stored array through the ImmutableListBase accessors,
 * reading straight from that array.
 */
package vision.text.internal;

import java.util.Objects;

// Immutable list over the first count slots of an array.
public final class RegularImmutableArray extends ImmutableListBase {

	public static final RegularImmutableArray EMPTY = new RegularImmutableArray(new Object[0], 0);

	public final transient Object[] elements;

	public final transient int count;

	/**
	 * The array is kept by reference, so count must not exceed its length, and later writes to the
	 * array show through this list.
	 */
	public RegularImmutableArray(Object[] array, int count) {
		this.elements = array;
		this.count = count;
	}

    @Override
	public final int copyInto(Object[] objArr) {
		// objArr needs room for count elements, and copying starts at index 0 of both arrays.
		System.arraycopy(this.elements, 0, objArr, 0, this.count);
		return this.count;
	}

	@Override
	public final int contentEnd() {
		return this.count;
	}

	@Override
	public final int contentStart() {
		return 0;
	}

	@Override
	public final Object[] backingArray() {
		return this.elements;
	}

	@Override
	public final Object get(int index) {
		// Throws IndexOutOfBoundsException unless 0 <= index < count; the getClass call then
		// throws NullPointerException on a null slot.
		Objects.checkIndex(index, this.count);
		Object obj = this.elements[index];
		obj.getClass();
		return obj;
	}

	@Override
	public final int size() {
		return this.count;
	}

}
