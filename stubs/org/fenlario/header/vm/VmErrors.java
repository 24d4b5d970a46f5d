// Stand-in for the host's VM error codes.
package org.fenlario.header.vm;

public enum VmErrors {
    NOT_IN_CORRECT_STATE(1001),
    CHANGE_VM_PASSWORD_ERROR(1002),
    CREATE_ERROR(1003),
    START_ERROR(1004),
    STOP_ERROR(1005);

    private final String code;

    VmErrors(int id) {
        code = String.format("VM.%s", id);
    }

    @Override
    public String toString() {
        return code;
    }
}
