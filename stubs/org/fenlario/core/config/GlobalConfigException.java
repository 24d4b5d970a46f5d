// Stand-in for the host's error raised when a global config value is refused.
package org.fenlario.core.config;

public class GlobalConfigException extends RuntimeException {
    public GlobalConfigException(String message) {
        super(message);
    }

    public GlobalConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
