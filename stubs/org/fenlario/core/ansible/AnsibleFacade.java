// Stand-in for the host's Ansible facade.
package org.fenlario.core.ansible;

public interface AnsibleFacade {
    void deployModule(String modulePath, String playBookName);
}
