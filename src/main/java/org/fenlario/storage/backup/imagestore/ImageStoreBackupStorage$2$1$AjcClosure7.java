package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Closure handed to the around advice of fail(). Running it moves on to the
 * CompletionSingleCallAspect layer through fail_aroundBody6.
 */
public
class ImageStoreBackupStorage$2$1$AjcClosure7
  extends AroundClosure
{
  public ImageStoreBackupStorage$2$1$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    // the target comes from the call arguments, the error code from the captured state
    Object[] state = this.state;
    ImageStoreBackupStorage$2$1.fail_aroundBody6(((ImageStoreBackupStorage$2$1)args[0]), ((ErrorCode)state[1]));
    return null;
  }
}
