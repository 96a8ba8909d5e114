/*
 * A ResultHolder with one int; the no-argument constructor stores -256.
 */
package app.jobs;

public final class IntHolder extends ResultHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public IntHolder() {
        this(-256);
    }
}
