/*
 * Closure that success() hands to AsyncBackupAspect; proceeding runs success_aroundBody2, which
 * adds the single-call layer around the real body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public
class ImageStoreBackupStorage$20$1$AjcClosure3
  extends AroundClosure
{
  public ImageStoreBackupStorage$20$1$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ImageStoreBackupStorage$20$1.success_aroundBody2(((ImageStoreBackupStorage$20$1)args[0]));
    return null;
  }
}
