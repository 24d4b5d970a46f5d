// Stand-in for the host's StopRoutingException: an interceptor has answered the API message itself;
// the message is not routed further.
package org.fenlario.header.apimediator;

public class StopRoutingException extends RuntimeException {
    public StopRoutingException() {
        super(null, null, false, false);
    }
}
