// Stand-in for the host's registry of backup storage types.
package org.fenlario.header.storage.backup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BackupStorageType {
    private static final Map<String, BackupStorageType> types = Collections.synchronizedMap(new HashMap<>());
    private final String typeName;
    private int order;
    private String[] supportedSchemes;

    public BackupStorageType(String typeName, String[] supportedSchemes) {
        this.typeName = typeName;
        types.put(typeName, this);
        this.supportedSchemes = supportedSchemes;
    }

    public static BackupStorageType valueOf(String typeName) {
        BackupStorageType type = types.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException("BackupStorageType type: " + typeName + " was not registered by any module");
        }
        return type;
    }

    @Override
    public String toString() {
        return typeName;
    }

    @Override
    public boolean equals(Object t) {
        return t instanceof BackupStorageType && ((BackupStorageType) t).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String[] getSupportedSchemes() {
        return supportedSchemes;
    }

    public void setSupportedSchemes(String[] supportedSchemes) {
        this.supportedSchemes = supportedSchemes;
    }
}
