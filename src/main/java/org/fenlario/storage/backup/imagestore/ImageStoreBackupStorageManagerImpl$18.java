/*
 * Copies an image from one image-store backup storage to another as three flows run in order. The
 * first reserves capacity on the destination for the image's actual size, the second asks the
 * image-store service to sync the image under the new record's uuid, and the third copies the
 * source image's system tags onto the new record. The first two steps wait for a bus reply before
 * moving on. The chain ends in SyncImageDoneHandler, which marks the record ready and reports it,
 * or in SyncImageErrorHandler, which removes the record and reports the error.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.AllocateBackupStorageMsg;

class ImageStoreBackupStorageManagerImpl$18 extends ShareFlow {
  /**
   * Gives the flows and handlers access to the manager's bus, tag manager, database facade and
   * plugin registry.
   */
  final ImageStoreBackupStorageManagerImpl outer;
  
  /**
   * Receives the new image inventory on success or the error code on failure.
   */
  private final ReturnValueCompletion completion;
  
  /**
   * The new image record: its actual size sets the capacity request and its uuid names the copy on
   * the destination.
   */
  private final ImageVO ivo;
  
  /**
   * Supplies the source and destination storage uuids and the uuid of the image being copied.
   */
  private final SyncImageFromImageStoreBackupStorageMessage msg;
  
  ImageStoreBackupStorageManagerImpl$18(ImageStoreBackupStorageManagerImpl outer, ReturnValueCompletion completion, ImageVO ivo, SyncImageFromImageStoreBackupStorageMessage msg) {
    this.outer = outer;
    this.completion = completion;
    this.ivo = ivo;
    this.msg = msg;
  }
  
  public void setup() {
    flow(new NoRollbackFlow() {
          String __name__ = "allocate imagestore capacity";
          
          public void run(final FlowTrigger trigger, Map data) {
            AllocateBackupStorageMsg amsg = new AllocateBackupStorageMsg();
            // The capacity request is sized from the new record's actual size, so that field must
            // be set before this chain starts.
            amsg.setSize(ImageStoreBackupStorageManagerImpl$18.this.ivo.getActualSize());
            amsg.setBackupStorageUuid(ImageStoreBackupStorageManagerImpl$18.this.msg.getDstBackupStorageUuid());
            // Routes the allocate message to the backup storage service, keyed by the destination
            // storage uuid.
            outer.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", ImageStoreBackupStorageManagerImpl$18.this.msg
                .getDstBackupStorageUuid());
            outer.bus.send(amsg, new CloudBusCallBack(trigger) {
                  public void run(MessageReply reply) {
                    if (reply.isSuccess()) {
                      trigger.next();
                    } else {
                      trigger.fail(reply.getError());
                    } 
                  }
                });
          }
        });
    flow(new NoRollbackFlow() {
          String __name__ = "sync image";
          
          public void run(final FlowTrigger trigger, Map data) {
            SyncImageBetweenImageStoreMsg simsg = new SyncImageBetweenImageStoreMsg();
            simsg.setDstImageStorageUuid(ImageStoreBackupStorageManagerImpl$18.this.msg.getDstBackupStorageUuid());
            simsg.setSrcImageStorageUuid(ImageStoreBackupStorageManagerImpl$18.this.msg.getSrcBackupStorageUuid());
            simsg.setImageUuid(ImageStoreBackupStorageManagerImpl$18.this.msg.getUuid());
            // The source keeps its uuid, and the copy is stored under the new record's uuid.
            simsg.setNewImageUuid(ImageStoreBackupStorageManagerImpl$18.this.ivo.getUuid());
            // The sync request is routed by the source image's uuid rather than by either storage
            // uuid.
            outer.bus.makeTargetServiceIdByResourceUuid(simsg, "storage.backup.imagestore", ImageStoreBackupStorageManagerImpl$18.this.msg
                .getUuid());
            outer.bus.send(simsg, new CloudBusCallBack(trigger) {
                  public void run(MessageReply reply) {
                    if (reply.isSuccess()) {
                      trigger.next();
                    } else {
                      trigger.fail(reply.getError());
                    } 
                  }
                });
          }
        });
    flow(new NoRollbackFlow() {
          String __name__ = "copy system tag";
          
          public void run(FlowTrigger trigger, Map data) {
            // Tags move from the source image uuid to the new image uuid, both under the ImageVO
            // resource type name.
            outer.tagMgr.copySystemTag(ImageStoreBackupStorageManagerImpl$18.this.msg.getUuid(), ImageVO.class.getSimpleName(), ImageStoreBackupStorageManagerImpl$18.this.ivo
                
                .getUuid(), ImageVO.class
                .getSimpleName());
            // This step calls next at once because copySystemTag is called without a callback.
            trigger.next();
          }
        });
    // The completion serves as both the handlers' async parent and the receiver of the result, and
    // this chain is the owner through which the handlers reach the manager.
    done(new SyncImageDoneHandler(this, this.completion, new AsyncBackup[0], this.ivo, this.completion));
    error(new SyncImageErrorHandler(this, this.completion, new AsyncBackup[0], this.ivo, this.msg, this.completion));
  }
}
