/*
 * Around-closure for the mediator's downloadBits. Its state array holds the mediator, primary
 * storage, backup storage, three strings, a Completion and the join point at indices 0 to 7. run
 * unpacks them in that order, and it returns null because the body is void.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public class LocalStorageKvmImageStoreBackupStorageMediatorImpl$AjcClosure1
  extends AroundClosure
{
  public LocalStorageKvmImageStoreBackupStorageMediatorImpl$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Each cast must match the array layout built where this closure is created. A shifted index
    // would raise ClassCastException here.
    LocalStorageKvmImageStoreBackupStorageMediatorImpl.downloadBits_aroundBody0((LocalStorageKvmImageStoreBackupStorageMediatorImpl)state[0], (PrimaryStorageInventory)state[1], (BackupStorageInventory)state[2], (String)state[3], (String)state[4], (String)state[5], (Completion)state[6], (JoinPoint)state[7]);
    return null;
  }
}
