// Stand-in for the host's registry of host allocator strategy types.
package org.fenlario.header.allocator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HostAllocatorStrategyType {
    private static final Map<String, HostAllocatorStrategyType> types = Collections.synchronizedMap(new HashMap<>());
    private final String typeName;

    public HostAllocatorStrategyType(String typeName) {
        this.typeName = typeName;
        types.put(typeName, this);
    }

    public static HostAllocatorStrategyType valueOf(String typeName) {
        HostAllocatorStrategyType type = types.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException("HostAllocatorStrategyType type: " + typeName + " was not registered by any module");
        }
        return type;
    }

    @Override
    public String toString() {
        return typeName;
    }

    @Override
    public boolean equals(Object t) {
        return t instanceof HostAllocatorStrategyType && ((HostAllocatorStrategyType) t).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }
}
