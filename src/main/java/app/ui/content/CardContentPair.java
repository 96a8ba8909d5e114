/*
 * Holds two static n2.a_2 values built once at class load, one wrapping ContentLambdas.cardOn and
 * one ContentLambdas.cardOff, each with its own fixed key and false.
 */
package app.ui.content;

public abstract class CardContentPair {
    public static final n2.a_2 contentOn;
    public static final n2.a_2 contentOff;

    static {
        contentOn = new n2.a_2(452859090, ContentLambdas.cardOn, false);
        contentOff = new n2.a_2(1136173897, ContentLambdas.cardOff, false);
    }
}
