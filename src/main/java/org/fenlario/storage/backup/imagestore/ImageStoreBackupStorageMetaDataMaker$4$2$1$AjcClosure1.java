/*
 * Closure passed to the async-backup around advice when the delete callback fails; running it
 * calls the callback's real fail body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class ImageStoreBackupStorageMetaDataMaker$4$2$1$AjcClosure1
  extends AroundClosure
{
  
  public
  ImageStoreBackupStorageMetaDataMaker$4$2$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] ajc$tmpArgs = state;

    // The callback comes from the arguments given to run, while the error is read from index 1 of
    // the array stored at construction.
    ImageStoreBackupStorageMetaDataMaker$4$2$1.fail_aroundBody0((ImageStoreBackupStorageMetaDataMaker$4$2$1)args[0], (ErrorCode)ajc$tmpArgs[1]);
    return null;
  }
}
