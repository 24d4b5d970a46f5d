/*
 * Closure passed to the async-backup around advice when the existence-check callback succeeds;
 * running it calls the callback's real success body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public
class ImageStoreBackupStorageMetaDataMaker$4$1$1$AjcClosure3
  extends AroundClosure
{
  
  public
  ImageStoreBackupStorageMetaDataMaker$4$1$1$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] ajc$tmpArgs = state;

    // The callback comes from the arguments given to run, while the response is read from index 1
    // of the array stored at construction.
    ImageStoreBackupStorageMetaDataMaker$4$1$1.success_aroundBody2((ImageStoreBackupStorageMetaDataMaker$4$1$1)args[0], (ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp)ajc$tmpArgs[1]);
    return null;
  }
}
