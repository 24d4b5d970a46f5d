// Stand-in for the host's registry of primary storage allocator strategy types.
package org.fenlario.header.storage.primary;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PrimaryStorageAllocatorStrategyType {
    private static final Map<String, PrimaryStorageAllocatorStrategyType> types = Collections.synchronizedMap(new HashMap<>());
    private final String typeName;

    public PrimaryStorageAllocatorStrategyType(String typeName) {
        this.typeName = typeName;
        types.put(typeName, this);
    }

    public static PrimaryStorageAllocatorStrategyType valueOf(String typeName) {
        PrimaryStorageAllocatorStrategyType type = types.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException("PrimaryStorageAllocatorStrategyType type: " + typeName + " was not registered by any module");
        }
        return type;
    }

    @Override
    public String toString() {
        return typeName;
    }

    @Override
    public boolean equals(Object t) {
        return t instanceof PrimaryStorageAllocatorStrategyType && ((PrimaryStorageAllocatorStrategyType) t).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }
}
