// Stand-in for the host's registry of hypervisor types.
package org.fenlario.header.host;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HypervisorType {
    private static final Map<String, HypervisorType> types = Collections.synchronizedMap(new HashMap<>());
    private final String typeName;
    private boolean supportVmLiveMigration;

    public HypervisorType(String typeName) {
        this.typeName = typeName;
        types.put(typeName, this);
    }

    public static HypervisorType valueOf(String typeName) {
        HypervisorType type = types.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException("HypervisorType type: " + typeName + " was not registered by any module");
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
        return t instanceof HypervisorType && ((HypervisorType) t).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }

    public boolean getSupportVmLiveMigration() {
        return supportVmLiveMigration;
    }

    public void setSupportVmLiveMigration(boolean supportVmLiveMigration) {
        this.supportVmLiveMigration = supportVmLiveMigration;
    }
}
