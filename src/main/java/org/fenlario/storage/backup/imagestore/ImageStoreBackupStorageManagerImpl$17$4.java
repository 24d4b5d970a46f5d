/*
 * Success handler of the recovery flow chain. It marks the new image Ready, writes it, and reloads
 * it from the database to build the inventory returned in the event. It then passes that inventory
 * to each registered AddImageExtensionPoint and only afterwards publishes the event on the bus, so
 * extensions run before the reply goes out.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.utils.CollectionUtils;

class ImageStoreBackupStorageManagerImpl$17$4 extends FlowDoneHandler {
    ImageStoreBackupStorageManagerImpl$17 outer;
    ImageStoreBackupStorageManagerImpl$17$4(ImageStoreBackupStorageManagerImpl$17 o, AsyncBackup async, AsyncBackup[] asyncs, ImageVO vo,
                                            APIRecoveryImageFromImageStoreBackupStorageEvent event) {
        super(async, asyncs);
        outer = o;
        ivo = vo;
        evt = event;
    }

    private final ImageVO ivo;
    private final APIRecoveryImageFromImageStoreBackupStorageEvent evt;

    @Override
    public void handle(Map data) {
        ivo.setStatus(ImageStatus.Ready);
        outer.outer.dbf.updateAndRefresh(ivo);

        // Reloading by UUID after updateAndRefresh makes the inventory reflect the stored row
        // rather than the in-memory object.
        final ImageInventory inv = ImageInventory.valueOf(outer.outer.dbf.findByUuid(ivo.getUuid(), ImageVO.class));
        evt.setInventory(inv);
        // The extension list comes from the plugin registry, and each entry gets the same
        // inventory through ImageStoreBackupStorageManagerImpl$17$4$1.
        CollectionUtils.safeForEach(outer.outer.pluginRgty.getExtensionList(AddImageExtensionPoint.class),
                new ImageStoreBackupStorageManagerImpl$17$4$1(this, inv));

        outer.outer.bus.publish(evt);
    }
}
