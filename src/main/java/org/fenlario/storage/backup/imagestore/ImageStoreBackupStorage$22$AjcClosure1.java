/*
 * Unlike the void closures, this one returns whatever call_aroundBody0 yields for the $22 instance
 * in args[0].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public
class ImageStoreBackupStorage$22$AjcClosure1
  extends AroundClosure
{
  public ImageStoreBackupStorage$22$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return ImageStoreBackupStorage$22.call_aroundBody0(((ImageStoreBackupStorage$22)args[0]));
  }
}
