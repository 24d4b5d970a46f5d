/*
 * Base for named license capabilities. Each instance registers itself by name in a shared static
 * map when constructed, and each subclass reports an on/off status. Because preConstruction is
 * set, the license manager and database facade are injected by type before the constructor body
 * runs.
 */
package org.fenlario.license.compute.usage;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.license.LicenseManager;

@Configurable(
        preConstruction = true,
        autowire = Autowire.BY_TYPE
)
public abstract class LicenseCapability {
    public static Map<String, LicenseCapability> capabilities = new HashMap<>();

    protected final String name;
    protected boolean status;

    @Autowired
    protected LicenseManager licMgr;
    @Autowired
    protected DatabaseFacade dbf;

    public LicenseCapability(String name) {
        this.name = name;

        // A second instance with a name already in use throws, so each name can be registered only
        // once per map.
        if (capabilities.containsKey(name)) {
            throw new CloudRuntimeException(String.format("there has been a license capability named as %s", name));
        }
        capabilities.put(name, this);
    }

    public String name() {
        return name;
    }

    public abstract boolean status();
}
