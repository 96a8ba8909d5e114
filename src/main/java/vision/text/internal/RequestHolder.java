/*
 * Holds request, requestId and clientInfo, taken from a TripleBuilder's first, second and third
 * parts in that order.
 */
package vision.text.internal;

public final class RequestHolder {

    public final ClientInfo clientInfo;

    public final RequestDetails request;

    public final Integer requestId;

    public RequestHolder(TripleBuilder arg) {
        super();
        request = (RequestDetails)arg.first;
        requestId = (Integer)arg.second;
        clientInfo= (ClientInfo) arg.third;
    }
}
