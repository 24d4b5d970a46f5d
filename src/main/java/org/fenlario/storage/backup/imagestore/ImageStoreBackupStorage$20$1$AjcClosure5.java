/*
 * Closure for the innermost failure layer: it takes the completion from the call arguments and the
 * ErrorCode from captured state[1], then runs fail_aroundBody4.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class ImageStoreBackupStorage$20$1$AjcClosure5
  extends AroundClosure
{
  public ImageStoreBackupStorage$20$1$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ImageStoreBackupStorage$20$1.fail_aroundBody4(((ImageStoreBackupStorage$20$1)args[0]), ((ErrorCode)state[1]));
    return null;
  }
}
