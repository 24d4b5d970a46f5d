// Stand-in for the host's registry of cluster types.
package org.fenlario.header.cluster;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ClusterType {
    private static final Map<String, ClusterType> types = Collections.synchronizedMap(new HashMap<>());
    private final String typeName;

    public ClusterType(String typeName) {
        this.typeName = typeName;
        types.put(typeName, this);
    }

    public static ClusterType valueOf(String typeName) {
        ClusterType type = types.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException("ClusterType type: " + typeName + " was not registered by any module");
        }
        return type;
    }

    public static Set<String> getAllTypeNames() {
        return new HashSet<>(types.keySet());
    }

    @Override
    public String toString() {
        return typeName;
    }

    @Override
    public boolean equals(Object t) {
        return t instanceof ClusterType && ((ClusterType) t).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }
}
