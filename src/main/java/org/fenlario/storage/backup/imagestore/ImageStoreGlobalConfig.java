package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

/**
 * Settings of image store backup storages; each storage may have its own value as a resource
 * config.
 */
@GlobalConfigDefinition
public class ImageStoreGlobalConfig {
    public static final String CATEGORY = "imageStore";

    public static GlobalConfig MAX_CAPACITY = new GlobalConfig(CATEGORY, "max.capacity");
    public static GlobalConfig BLOB_DOWNLOAD_CONCURRENCY = new GlobalConfig(CATEGORY, "blob.download.concurrency");
    public static GlobalConfig BLOB_UPLOAD_CONCURRENCY = new GlobalConfig(CATEGORY, "blob.upload.concurrency");
}
