/*
 * Success handler for the chain built in ImageStoreBackupStorageManagerImpl$18. handle first
 * applies the thread-context advice. It then packs itself and the flow data into a
 * SyncImageDoneClosure and runs that closure inside the async-backup around advice, which ends in
 * handle_aroundBody0. That body marks the new image Ready, stores it, reloads it as an inventory,
 * notifies each AddImageExtensionPoint, and reports the inventory through the completion.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.ForEachFunction;

class SyncImageDoneHandler extends FlowDoneHandler {
    /**
     * The sync chain, whose outer field gives access to the manager's database facade and plugin
     * registry.
     */
    private final ImageStoreBackupStorageManagerImpl$18 owner;
    private final ImageVO ivo;
    private final ReturnValueCompletion completion;

    SyncImageDoneHandler(ImageStoreBackupStorageManagerImpl$18 owner, AsyncBackup parent, AsyncBackup[] children, ImageVO ivo, ReturnValueCompletion completion) {
        super(parent, children);
        this.owner = owner;
        this.ivo = ivo;
        this.completion = completion;
        // Runs the thread-context aspect's after advice on the newly built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // sets the thread context, then runs the body inside the async backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // Index 0 holds the handler and index 1 the data, matching the positions
        // SyncImageDoneClosure.run reads.
        Object[] args = new Object[]{this, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SyncImageDoneClosure(args));
    }

    static final void handle_aroundBody0(SyncImageDoneHandler handler, Map data) {
        handler.ivo.setStatus(ImageStatus.Ready);
        handler.owner.outer.dbf.updateAndRefresh(handler.ivo);
        // Reloads the record after the update so the inventory reflects the stored row.
        final ImageInventory inv = ImageInventory.valueOf(handler.owner.outer.dbf.findByUuid(handler.ivo.getUuid(), ImageVO.class));

        CollectionUtils.safeForEach(handler.owner.outer.pluginRgty.getExtensionList(AddImageExtensionPoint.class), new ForEachFunction<AddImageExtensionPoint>() {
            @Override
            public void run(AddImageExtensionPoint ext) {
                ext.afterAddImage(inv);
            }
        });

        // The completion runs only after the extensions have been notified.
        handler.completion.success(inv);
    }
}
