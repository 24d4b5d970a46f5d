// Stand-in for the host's SysErrors: the general error codes.
package org.fenlario.header.errorcode;

public enum SysErrors {
    INTERNAL(1000),
    OPERATION_ERROR(1001),
    INVALID_ARGUMENT_ERROR(1002),
    RESOURCE_NOT_FOUND(1003),
    TIMEOUT(1004),
    MANAGEMENT_NODE_UNAVAILABLE_ERROR(1005),
    DELETE_RESOURCE_ERROR(1006);

    private final String code;

    SysErrors(int id) {
        this.code = String.format("SYS.%s", id);
    }

    @Override
    public String toString() {
        return code;
    }
}
