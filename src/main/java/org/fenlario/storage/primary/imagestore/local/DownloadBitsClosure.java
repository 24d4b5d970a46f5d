/*
 * Runs the mediator's downloadBits body from an AspectJ around closure by unpacking the array
 * given to the constructor into typed parameters. Index 0 is the mediator, indexes 1 to 7 are the
 * call arguments in order, and index 8 is the join point.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public class DownloadBitsClosure extends AroundClosure {

    // state holds the woven downloadBits arguments followed by the join point
    public Object run(Object[] args) {
        // Index 6 holds a boxed boolean, which Conversions.booleanValue unwraps to a primitive.
        LocalStorageKvmImageStoreBackupStorageMediatorImpl.downloadBits_aroundBody0((LocalStorageKvmImageStoreBackupStorageMediatorImpl) state[0],
                (PrimaryStorageInventory) state[1], (BackupStorageInventory) state[2], (String) state[3],
                (String) state[4], (String) state[5], Conversions.booleanValue(state[6]), (Completion) state[7],
                (JoinPoint) state[8]);
        // run always returns null, so nothing from the body call is handed back.
        return null;
    }
    public DownloadBitsClosure(Object[] args) {
        super(args);
    }
}
