// Stand-in for the host's ManagementNodeChangeListener: told when management nodes join or leave;
// this stand-in runs one node, whose iJoin is called at start.
package org.fenlario.header.managementnode;

public interface ManagementNodeChangeListener {
    void nodeJoin(ManagementNodeInventory inv);

    void nodeLeft(ManagementNodeInventory inv);

    void iAmDead(ManagementNodeInventory inv);

    void iJoin(ManagementNodeInventory inv);
}
