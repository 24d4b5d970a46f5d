/*
 * Listens for system tag lifecycle events. Only creation does work: it submits a
 * VmVfNicManagerImpl$6$1 chain task for the tag through outer.thdf. Deletion and update do
 * nothing.
 */
package org.fenlario.compute.sriov;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.tag.SystemTagInventory;
import org.fenlario.header.tag.SystemTagLifeCycleListener;

class VmVfNicManagerImpl$6 implements SystemTagLifeCycleListener {
    final VmVfNicManagerImpl outer;
    
    VmVfNicManagerImpl$6(VmVfNicManagerImpl impl) {
        this.outer = impl;
    }

    public void tagCreated(final SystemTagInventory tag) {
        // The task gets a null backup and an empty backup array.
        outer.thdf.chainSubmit(new VmVfNicManagerImpl$6$1(this, null, new AsyncBackup[0], tag));
    }
    
    public void tagDeleted(final SystemTagInventory tag) {
    }
    
    public void tagUpdated(final SystemTagInventory old, final SystemTagInventory newTag) {
    }
}
