// Stand-in for the host's registry of primary storage types.
package org.fenlario.header.storage.primary;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PrimaryStorageType {
    private static final Map<String, PrimaryStorageType> types = Collections.synchronizedMap(new HashMap<>());
    private final String typeName;
    private boolean supportVmLiveMigration;
    private int order;

    public PrimaryStorageType(String typeName) {
        this.typeName = typeName;
        types.put(typeName, this);
    }

    public static PrimaryStorageType valueOf(String typeName) {
        PrimaryStorageType type = types.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException("PrimaryStorageType type: " + typeName + " was not registered by any module");
        }
        return type;
    }

    @Override
    public String toString() {
        return typeName;
    }

    @Override
    public boolean equals(Object t) {
        return t instanceof PrimaryStorageType && ((PrimaryStorageType) t).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }

    public boolean isSupportVmLiveMigration() {
        return supportVmLiveMigration;
    }

    public void setSupportVmLiveMigration(boolean supportVmLiveMigration) {
        this.supportVmLiveMigration = supportVmLiveMigration;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    private boolean supportHeartbeatFile;

    public boolean isSupportHeartbeatFile() {
        return supportHeartbeatFile;
    }

    public void setSupportHeartbeatFile(boolean supportHeartbeatFile) {
        this.supportHeartbeatFile = supportHeartbeatFile;
    }

    private boolean supportPingStorageGateway;

    public boolean isSupportPingStorageGateway() {
        return supportPingStorageGateway;
    }

    public void setSupportPingStorageGateway(boolean supportPingStorageGateway) {
        this.supportPingStorageGateway = supportPingStorageGateway;
    }
}
