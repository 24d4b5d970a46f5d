/*
 * Closure that $21.success hands to AsyncBackupAspect: it runs success_aroundBody2 with the
 * callback from args[0] and the HttpEntity from state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.springframework.http.HttpEntity;

public
class ImageStoreBackupStorage$21$AjcClosure3
  extends AroundClosure
{
  public ImageStoreBackupStorage$21$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ImageStoreBackupStorage$21.success_aroundBody2(((ImageStoreBackupStorage$21)args[0]), ((HttpEntity)state[1]));
    return null;
  }
}
