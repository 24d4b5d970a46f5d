// Stand-in for the host's CascadeException: a synchronous cascade failed.
package org.fenlario.core.cascade;

public class CascadeException extends Exception {
    public CascadeException(String message) {
        super(message);
    }

    public CascadeException(String message, Throwable cause) {
        super(message, cause);
    }
}
