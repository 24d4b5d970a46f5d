// Stand-in for the host's CloudConfigureFailException: a component found its configuration wrong.
package org.fenlario.header.exception;

public class CloudConfigureFailException extends RuntimeException {
    public CloudConfigureFailException(Class<?> clazz, String message) {
        super(String.format("%s: %s", clazz.getName(), message));
    }

    public CloudConfigureFailException(Class<?> clazz, String message, Throwable cause) {
        super(String.format("%s: %s", clazz.getName(), message), cause);
    }
}
