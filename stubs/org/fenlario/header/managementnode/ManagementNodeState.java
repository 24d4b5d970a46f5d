// Stand-in for the host's ManagementNodeState: the state of a management node.
package org.fenlario.header.managementnode;

public enum ManagementNodeState {
    JOINING,
    RUNNING
}
