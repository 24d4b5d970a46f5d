/*
 * Closure that $21.fail hands to AsyncBackupAspect: it runs fail_aroundBody0 with the callback
 * from args[0] and the error from captured state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class ImageStoreBackupStorage$21$AjcClosure1
  extends AroundClosure
{
  public ImageStoreBackupStorage$21$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ImageStoreBackupStorage$21.fail_aroundBody0(((ImageStoreBackupStorage$21)args[0]), ((ErrorCode)state[1]));
    return null;
  }
}
