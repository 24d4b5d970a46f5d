/*
 * Keeps a process-wide registry of license module names: every constructed LicenseModule enters
 * itself under its name, and the static lookups hasType, valueOf and getAllTypeNames read that
 * registry, so a module must be constructed before it can be found.
 */
package org.fenlario.license;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LicenseModule {
    private static Map<String, LicenseModule> modules = Collections.synchronizedMap(new HashMap<String, LicenseModule>());

    private final String moduleName;

    public LicenseModule(String moduleName) {
        this.moduleName = moduleName;
        // Registration is a side effect of construction; a second module built with the same name
        // replaces the earlier map entry.
        modules.put(moduleName, this);
    }

    public static boolean hasType(String type) {
        return modules.keySet().contains(type);
    }

    public static LicenseModule valueOf(String moduleName) throws LicenseException {
        LicenseModule f = modules.get(moduleName);
        if (f == null) {
            throw new LicenseException("Module: " + moduleName + " was not registered by any module controller");
        }
        return f;
    }

    @Override
    public String toString() {
        return moduleName;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o || !(o instanceof LicenseModule)) {
            return false;
        }

        LicenseModule lm = (LicenseModule) o;
        // Equality and hashCode go by name alone, so separate instances with one name are equal.
        return lm.toString().equals(moduleName);
    }

    @Override
    public int hashCode() {
        return moduleName.hashCode();
    }

    public static Set<String> getAllTypeNames() {
        Set<String> exposedTypes = new HashSet<String>();
        for (LicenseModule f : modules.values()) {
            exposedTypes.add(f.toString());
        }
        return exposedTypes;
    }
}
