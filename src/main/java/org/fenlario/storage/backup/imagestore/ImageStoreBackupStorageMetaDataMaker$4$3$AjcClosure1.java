/*
 * Closure passed to the async-backup around advice for the done handler; running it calls the
 * handler's empty body with the flow data.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public
class ImageStoreBackupStorageMetaDataMaker$4$3$AjcClosure1
  extends AroundClosure
{
  
  public
  ImageStoreBackupStorageMetaDataMaker$4$3$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] ajc$tmpArgs = state;

    // The handler comes from the arguments given to run, while the data map is read from index 1
    // of the array stored at construction.
    ImageStoreBackupStorageMetaDataMaker$4$3.handle_aroundBody0((ImageStoreBackupStorageMetaDataMaker$4$3)args[0], (Map)ajc$tmpArgs[1]);
    return null;
  }
}
