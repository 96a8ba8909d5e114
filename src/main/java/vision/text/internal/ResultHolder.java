/*
 * Holds one ErrorCode, cast from field h of an a3.d_2.
 */
package vision.text.internal;

public final class ResultHolder {

    public final ErrorCode result;

    public ResultHolder(a3.d_2 arg) {
        super();
        result = (ErrorCode) arg.h;
    }
}
