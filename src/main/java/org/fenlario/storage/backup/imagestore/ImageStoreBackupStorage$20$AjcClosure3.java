/*
 * Closure run() hands to AsyncBackupAspect; it runs run_aroundBody2 with the task from args[0] and
 * the chain from state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public
class ImageStoreBackupStorage$20$AjcClosure3
  extends AroundClosure
{
  public ImageStoreBackupStorage$20$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ImageStoreBackupStorage$20.run_aroundBody2(((ImageStoreBackupStorage$20)args[0]), ((SyncTaskChain)state[1]));
    return null;
  }
}
