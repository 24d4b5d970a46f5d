// Stand-in for the host's registry of image types.
package org.fenlario.header.image;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImageType {
    private static final Map<String, ImageType> types = Collections.synchronizedMap(new HashMap<>());
    private final String typeName;

    public ImageType(String typeName) {
        this.typeName = typeName;
        types.put(typeName, this);
    }

    public static ImageType valueOf(String typeName) {
        ImageType type = types.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException("ImageType type: " + typeName + " was not registered by any module");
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
        return t instanceof ImageType && ((ImageType) t).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }
}
