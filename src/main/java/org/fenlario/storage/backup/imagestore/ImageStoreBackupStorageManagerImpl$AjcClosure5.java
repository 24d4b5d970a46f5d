/*
 * Around closure with six saved slots (the manager, a KVMHostInventory, a
 * CommitVolumeSnapshotOnHypervisorMsg, a KVMAgentCommands.BlockCommitCmd, a Completion and a
 * JoinPoint) that run passes in order to beforeCommitVolume_aroundBody4.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;

public class ImageStoreBackupStorageManagerImpl$AjcClosure5 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The array must hold exactly this order: 0 manager, 1 host inventory, 2 commit message, 3
        // block commit command, 4 completion, 5 join point. A shorter array throws
        // ArrayIndexOutOfBoundsException and a misplaced value throws ClassCastException.
        ImageStoreBackupStorageManagerImpl.beforeCommitVolume_aroundBody4((ImageStoreBackupStorageManagerImpl) state[0], (KVMHostInventory) state[1], (CommitVolumeSnapshotOnHypervisorMsg) state[2], (KVMAgentCommands.BlockCommitCmd) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
