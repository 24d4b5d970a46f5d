package org.fenlario.storage.backup.imagestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.DumpImageInfoToMetaDataFileCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetImagesMetaDataCmd;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

/**
 * Keeps the metadata file of each image store backup storage: the file, kept by the agent under
 * the storage's path, lists the images that storage holds (with their system tags), so that the
 * images can be restored to the database from the storage alone (APISyncImageMsg).
 *
 * When an image is added onto an image store, MetaDataFlow checks for the file, makes it when it
 * is missing and dumps the image into it. Dumps to a remote image store are made with blocking
 * calls in a sync task, dumps to a local one asynchronously.
 */
public class ImageStoreBackupStorageMetaDataMaker implements AddImageExtensionPoint {
    static final CLogger logger = Utils.getLogger(ImageStoreBackupStorageMetaDataMaker.class);

    @Autowired
    RESTFacade restf;
    @Autowired
    CloudBus bus;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    DatabaseFacade dbf;

    /** image uuid -> its system tags, read when the image's metadata is written */
    private final Map<String, List<String>> imagesSystemTags = new ConcurrentHashMap<>();

    String buildUrl(String path, String hostname) {
        return String.format("http://%s:%d%s", hostname, ImageStoreBackupStorageGlobalProperty.AGENT_PORT, path);
    }

    /** The image store backup storage holding the image, or null when no image store holds it. */
    private ImageStoreBackupStorageVO findImageStore(ImageInventory img) {
        List<String> bsUuids = Q.New(ImageBackupStorageRefVO.class)
                .select(ImageBackupStorageRefVO_.backupStorageUuid)
                .eq(ImageBackupStorageRefVO_.imageUuid, img.getUuid())
                .listValues();
        if (bsUuids.isEmpty()) {
            return null;
        }
        return Q.New(ImageStoreBackupStorageVO.class).in(ResourceVO_.uuid, bsUuids).limit(1).find();
    }

    String getHostNameFromImageInventory(ImageInventory img) {
        ImageStoreBackupStorageVO vo = findImageStore(img);
        return vo == null ? null : vo.getHostname();
    }

    String getBsUrlFromImageInventory(ImageInventory img) {
        ImageStoreBackupStorageVO vo = findImageStore(img);
        return vo == null ? null : vo.getUrl();
    }

    /** Reads the system tags of the images, to be written with them into the metadata file. */
    void setAllImagesSystemTags(List<ImageInventory> images) {
        for (ImageInventory img : images) {
            List<String> tags = Q.New(SystemTagVO.class)
                    .select(TagAO_.tag)
                    .eq(TagAO_.resourceUuid, img.getUuid())
                    .listValues();
            imagesSystemTags.put(img.getUuid(), new ArrayList<>(tags));
        }
    }

    /**
     * Writes the image (or, with dumpAllInfo, the image as the first of the storage's images) into
     * the metadata file of the image store that holds it.
     */
    public void dumpImagesBackupStorageInfoToMetaDataFile(ImageStoreBackupStorageDumpMetadataInfo dumpInfo) {
        ImageInventory img = dumpInfo.getImg();
        DumpImageInfoToMetaDataFileCmd dumpCmd = new DumpImageInfoToMetaDataFileCmd();
        String hostname = dumpInfo.getBackupStorageHostname();
        if (img != null) {
            Map<String, Object> meta = new HashMap<>();
            meta.put("image", img);
            meta.put("systemTags", imagesSystemTags.remove(img.getUuid()));
            dumpCmd.setImageMetaData(JSONObjectUtil.toJsonString(meta));
            dumpCmd.setBackupStoragePath(dumpInfo.getBackupStorageUrl() != null ? dumpInfo.getBackupStorageUrl() : getBsUrlFromImageInventory(img));
            if (hostname == null) {
                hostname = getHostNameFromImageInventory(img);
            }
        } else {
            dumpCmd.setBackupStoragePath(dumpInfo.getBackupStorageUrl());
        }
        dumpCmd.setDumpAllMetaData(dumpInfo.getDumpAllInfo());

        String remoteCheckUuid = img != null ? img.getUuid() : dumpInfo.getBackupStorageUuid();
        if (remoteCheckUuid != null && ImageStoreBackupStorageSelector.isRemote(remoteCheckUuid)) {
            thdf.syncSubmit(new ImageStoreBackupStorageMetaDataMaker$1(this, img, dumpCmd));
            return;
        }

        restf.asyncJsonPost(buildUrl("/imagestore/dumpimagemetadatatofile/", hostname), dumpCmd,
                new ImageStoreBackupStorageMetaDataMaker$2(this, null));
    }

    /**
     * Reads the images listed in the storage's metadata file and has the backup storage service
     * restore them to the database.
     */
    public void restoreImagesBackupStorageMetadataToDatabase(ImageStoreBackupStorageInventory inv, Completion completion) {
        GetImagesMetaDataCmd cmd = new GetImagesMetaDataCmd();
        cmd.setBackupStoragePath(inv.getUrl());
        restf.asyncJsonPost(buildUrl("/imagestore/getimagesmetadata/", inv.getHostname()), cmd,
                new GetImagesMetaDataCallback(this, completion, inv));
    }

    /** Removes the image from the metadata file of the image store backup storage named. */
    public void deleteImageMetaData(ImageInventory img, String backupStorageUuid) {
        ImageStoreBackupStorageVO vo = dbf.findByUuid(backupStorageUuid, ImageStoreBackupStorageVO.class);
        if (vo == null) {
            return;
        }
        FlowChainBuilder.newShareFlowChain()
                .then(new ImageStoreBackupStorageMetaDataMaker$4(this, vo.getUrl(), vo.getHostname(), img, backupStorageUuid))
                .start();
    }

    /** An image added onto an image store backup storage is written into its metadata file. */
    @Override
    public void afterAddImage(ImageInventory img) {
        if (getHostNameFromImageInventory(img) == null) {
            return;
        }
        FlowChainBuilder.newShareFlowChain()
                .then(new MetaDataFlow(this, img))
                .start();
    }
}
