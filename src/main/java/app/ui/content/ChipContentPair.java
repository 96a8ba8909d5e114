/*
 * Holds two static n2.a_2 values built once at class load, contentOn from SlotLambdas.chipOn and
 * contentOff from ContentLambdas.chipOff, each with its own fixed key and false.
 */
package app.ui.content;

public abstract class ChipContentPair {
    public static final n2.a_2 contentOn;
    public static final n2.a_2 contentOff;

    static {
        contentOn = new n2.a_2(1494314058, SlotLambdas.chipOn, false);
        contentOff = new n2.a_2(594314039, ContentLambdas.chipOff, false);
    }
}
