/*
 * Closure that fail() hands to AsyncBackupAspect: the completion comes from args[0] and the
 * ErrorCode from captured state[1]; it runs fail_aroundBody6.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class ImageStoreBackupStorage$20$1$AjcClosure7
  extends AroundClosure
{
  public ImageStoreBackupStorage$20$1$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ImageStoreBackupStorage$20$1.fail_aroundBody6(((ImageStoreBackupStorage$20$1)args[0]), ((ErrorCode)state[1]));
    return null;
  }
}
