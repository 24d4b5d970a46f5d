/*
 * Around-advice closure that, when the aspect proceeds, runs success_aroundBody0 on the completion
 * taken from args[0] and returns null, as success is void.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public
class ImageStoreBackupStorage$20$1$AjcClosure1
  extends AroundClosure
{
  public ImageStoreBackupStorage$20$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ImageStoreBackupStorage$20$1.success_aroundBody0(((ImageStoreBackupStorage$20$1)args[0]));
    return null;
  }
}
