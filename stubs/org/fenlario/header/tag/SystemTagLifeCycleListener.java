// Stand-in for the host's listener told when a system tag is created, deleted or updated.
package org.fenlario.header.tag;

public interface SystemTagLifeCycleListener {
    void tagCreated(SystemTagInventory tag);

    void tagDeleted(SystemTagInventory tag);

    void tagUpdated(SystemTagInventory old, SystemTagInventory newTag);
}
