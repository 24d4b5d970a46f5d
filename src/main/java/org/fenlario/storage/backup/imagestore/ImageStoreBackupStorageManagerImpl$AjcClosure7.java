/*
 * Wraps a pending afterCommitVolume call as an AspectJ around closure: the constructor keeps the
 * receiver, call arguments and join point in one state array, and run later unpacks that array and
 * passes them to the static afterCommitVolume_aroundBody6 helper.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;

// AspectJ around-closure that runs the original afterCommitVolume body
public class ImageStoreBackupStorageManagerImpl$AjcClosure7 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure7(Object[] state) { super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // State slots are positional: 0 is the manager, 1 to 5 the call arguments in declared
        // order, 6 the join point; any other layout makes these casts throw ClassCastException.
        ImageStoreBackupStorageManagerImpl ajc$this = (ImageStoreBackupStorageManagerImpl) state[0];
        KVMHostInventory host = (KVMHostInventory) state[1];
        CommitVolumeSnapshotOnHypervisorMsg msg = (CommitVolumeSnapshotOnHypervisorMsg) state[2];
        KVMAgentCommands.BlockCommitCmd blockCommitCmd = (KVMAgentCommands.BlockCommitCmd) state[3];
        CommitVolumeSnapshotOnHypervisorReply hreply = (CommitVolumeSnapshotOnHypervisorReply) state[4];
        Completion completion = (Completion) state[5];
        JoinPoint thisJoinPoint = (JoinPoint) state[6];
        ImageStoreBackupStorageManagerImpl.afterCommitVolume_aroundBody6(ajc$this, host, msg, blockCommitCmd, hreply, completion, thisJoinPoint);
        // The wrapped call yields no value, so run always returns null.
        return null;
    }
}
