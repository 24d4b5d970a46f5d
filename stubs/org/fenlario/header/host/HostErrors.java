// Stand-in for the host's error codes of host operations.
package org.fenlario.header.host;

public enum HostErrors {
    CONNECTION_ERROR(1000),
    OPERATION_FAILURE_GC_ELIGIBLE(1001),
    HOST_IS_DISCONNECTED(1002);

    private final String code;

    HostErrors(int id) {
        code = String.format("HOST.%s", id);
    }

    @Override
    public String toString() {
        return code;
    }
}
