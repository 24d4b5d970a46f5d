// Stand-in for the host's base of the arguments given to an Ansible playbook.
package org.fenlario.core.ansible;

public class AnsibleBasicArguments {
}
