/*
 * Holds two static n2.a_2 values created once at class load: contentOn from
 * ContentLambdas.toggleOn and contentOff from SlotLambdas.toggleOff, each with its own fixed key
 * and false.
 */
package app.ui.content;

public abstract class ToggleContentPair {
    public static final n2.a_2 contentOn;
    public static final n2.a_2 contentOff;

    static {
        contentOn = new n2.a_2(-54204331, ContentLambdas.toggleOn, false);
        contentOff = new n2.a_2(-816965532, SlotLambdas.toggleOff, false);
    }
}
