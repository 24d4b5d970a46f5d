// Stand-in for the host's check that an Ansible deployment runs before deploying (a deployment
// is skipped when every installed check finds the target up to date).
package org.fenlario.core.ansible;

public interface AnsibleChecker {
    boolean needDeploy();
}
