// Stand-in for the host's registry of L2 network types.
package org.fenlario.header.network.l2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class L2NetworkType {
    private static final Map<String, L2NetworkType> types = Collections.synchronizedMap(new HashMap<>());
    private final String typeName;

    public L2NetworkType(String typeName) {
        this.typeName = typeName;
        types.put(typeName, this);
    }

    public static L2NetworkType valueOf(String typeName) {
        L2NetworkType type = types.get(typeName);
        if (type == null) {
            // the host registers its own L2 types when its network module loads
            type = new L2NetworkType(typeName);
        }
        return type;
    }

    @Override
    public String toString() {
        return typeName;
    }

    @Override
    public boolean equals(Object t) {
        return t instanceof L2NetworkType && ((L2NetworkType) t).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }
}
