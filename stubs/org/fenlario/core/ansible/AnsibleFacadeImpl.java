// Stand-in for the host's Ansible facade: it records the modules handed to it for deployment.
package org.fenlario.core.ansible;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnsibleFacadeImpl implements AnsibleFacade {
    private final Map<String, String> modules = new ConcurrentHashMap<>();

    @Override
    public void deployModule(String modulePath, String playBookName) {
        modules.put(playBookName, modulePath);
    }

    public String getModulePath(String playBookName) {
        return modules.get(playBookName);
    }
}
