/*
 * Done handler for the metadata flow. Its handle entry point runs the thread-context before-advice
 * and then passes a closure to the async-backup around advice. The closure calls a static body
 * that does nothing with the flow data.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ImageStoreBackupStorageMetaDataMaker$4$3
  extends FlowDoneHandler
{
  final ImageStoreBackupStorageMetaDataMaker$4 parent;
  
  /**
   * The thread-context after-advice runs once the parent reference is set.
   */
  ImageStoreBackupStorageMetaDataMaker$4$3(ImageStoreBackupStorageMetaDataMaker$4 out, AsyncBackup backup, AsyncBackup... backups) {
    super(backup, backups);parent = out;HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(Map data) {
    // The handler and the data map go into the closure array at index 0 and 1.
    Map map = data;SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new ImageStoreBackupStorageMetaDataMaker$4$3$AjcClosure1(new Object[] { this, map }));
  }
  
  // nothing left to do once both flows have finished
  static final void handle_aroundBody0(ImageStoreBackupStorageMetaDataMaker$4$3 handler, Map data) {}
}
