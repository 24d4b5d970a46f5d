/*
 * Around-closure for the mediator's uploadBits. Its state holds the mediator, a string, primary
 * storage, backup storage, three more strings, the ReturnValueCompletion and the join point at
 * indices 0 to 8. run unpacks them to call uploadBits_aroundBody2, whose result arrives through
 * the completion, so it returns null.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public class LocalStorageKvmImageStoreBackupStorageMediatorImpl$AjcClosure3
  extends AroundClosure
{
  public LocalStorageKvmImageStoreBackupStorageMediatorImpl$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The cast order has to follow the state layout exactly. For example, index 2 must hold the
    // primary storage and index 3 the backup storage.
    LocalStorageKvmImageStoreBackupStorageMediatorImpl.uploadBits_aroundBody2((LocalStorageKvmImageStoreBackupStorageMediatorImpl)state[0], (String)state[1], (PrimaryStorageInventory)state[2], (BackupStorageInventory)state[3], (String)state[4], (String)state[5], (String)state[6], (ReturnValueCompletion)state[7], (JoinPoint)state[8]);
    return null;
  }
}
