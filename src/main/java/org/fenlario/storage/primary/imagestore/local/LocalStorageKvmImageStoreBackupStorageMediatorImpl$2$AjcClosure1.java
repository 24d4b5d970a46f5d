/*
 * Around-closure that keeps the argument array as its state. When the aspect proceeds, it calls
 * the credential callback's static body with args[0] as the callback and state[1] as the reply,
 * and it returns null because that body is void.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class LocalStorageKvmImageStoreBackupStorageMediatorImpl$2$AjcClosure1
  extends AroundClosure
{
  public LocalStorageKvmImageStoreBackupStorageMediatorImpl$2$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    LocalStorageKvmImageStoreBackupStorageMediatorImpl$2.run_aroundBody0((LocalStorageKvmImageStoreBackupStorageMediatorImpl$2)args[0], (MessageReply)state[1]);
    return null;
  }
}
