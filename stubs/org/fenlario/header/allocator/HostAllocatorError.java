// Stand-in for the host's host allocator error codes.
package org.fenlario.header.allocator;

public enum HostAllocatorError {
    NO_AVAILABLE_HOST(1000);

    private final String code;

    HostAllocatorError(int id) {
        code = String.format("HOST_ALLOCATION.%s", id);
    }

    @Override
    public String toString() {
        return code;
    }
}
