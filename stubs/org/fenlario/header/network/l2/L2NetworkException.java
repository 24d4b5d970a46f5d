// Stand-in for the host's exception a listener throws to veto an L2 network operation.
package org.fenlario.header.network.l2;

public class L2NetworkException extends Exception {
    public L2NetworkException(String message) {
        super(message);
    }
}
