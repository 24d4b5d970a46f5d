/*
 * Success handler for the image recovery chain. handle sets the thread context and then runs
 * handle_aroundBody0 inside the async-backup around advice, passing it through a closure. The body
 * marks the image Ready and saves it. It then rereads the image as an inventory, puts that
 * inventory on the API event, and passes it to each AddImageExtensionPoint. The event is published
 * last.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.utils.CollectionUtils;

class ImageStoreBackupStorageManagerImpl$16$4 extends FlowDoneHandler {

    final ImageStoreBackupStorageManagerImpl$16 this$1;

    private final ImageVO val$ivo;

    private final APIRecoveryImageFromImageStoreBackupStorageEvent val$evt;

    ImageStoreBackupStorageManagerImpl$16$4(ImageStoreBackupStorageManagerImpl$16 outer,
            AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ImageVO vo, APIRecoveryImageFromImageStoreBackupStorageEvent event) {
        super(asyncBackup, asyncBackupArr);

        this.this$1 = outer;
        this.val$ivo = vo;
        this.val$evt = event;

        // Runs the thread-context after advice once construction has finished; handle later runs
        // the matching before advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map map) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the actual body runs inside the async-backup around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new ImageStoreBackupStorageManagerImpl$16$4$AjcClosure1(new Object[] { this, map }));
    }

    static final void handle_aroundBody0(ImageStoreBackupStorageManagerImpl$16$4 handler, Map data) {
        handler.val$ivo.setStatus(ImageStatus.Ready);
        // updateAndRefresh persists the Ready status. The inventory below is built from a fresh
        // findByUuid read, not from the in-memory object.
        handler.this$1.this$0.dbf.updateAndRefresh(handler.val$ivo);
        final ImageInventory inv = ImageInventory
                .valueOf((ImageVO) handler.this$1.this$0.dbf.findByUuid(handler.val$ivo.getUuid(), ImageVO.class));
        handler.val$evt.setInventory(inv);
        CollectionUtils.safeForEach(
                handler.this$1.this$0.pluginRgty.getExtensionList(AddImageExtensionPoint.class),
                new ImageStoreBackupStorageManagerImpl$16$4$1(handler, inv));
        // Publishing comes after the extension loop, so the reply carries the inventory set above
        // and goes out only once the extensions have been called.
        handler.this$1.this$0.bus.publish(handler.val$evt);
    }
}
