package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SystemTag;

/**
 * System tags an image store backup storage keeps: whether its agent made its initialized file,
 * whether it supports FUSE, its IO rate and the file system its images are kept on.
 */
@TagDefinition
public class ImageStoreSystemTags {
    public static SystemTag INITIALIZED_FILE = new SystemTag("imagestore::initializedFile", BackupStorageVO.class);

    public static SystemTag SUPPORT_FUSE = new SystemTag("imagestore::supportFuse", BackupStorageVO.class);

    public static String IO_RATE_TOKEN = "ioRate";
    public static PatternedSystemTag IO_RATE = new PatternedSystemTag(String.format("imagestore::ioRate::{%s}", IO_RATE_TOKEN), BackupStorageVO.class);

    public static String FS_TYPE_TOKEN = "fsType";
    public static String URL_TOKEN = "url";
    public static String OPTION_TOKEN = "option";
    public static PatternedSystemTag STORAGE_INFO = new PatternedSystemTag(String.format("imagestore::storageInfo::{%s}::{%s}::{%s}", FS_TYPE_TOKEN, URL_TOKEN, OPTION_TOKEN), BackupStorageVO.class);

    public static String SYNC_DST_TOKEN = "dstBackupStorageUuid";
    public static String SYNC_TARGET_TOKEN = "targetResourceUuid";
    public static String SYNC_TASK_ID_TOKEN = "taskId";
    public static String SYNC_STATUS_TOKEN = "status";
    /** on the resource being copied: a copy of it to another image store, its task and status */
    public static PatternedSystemTag SYNC_TASK = new PatternedSystemTag(String.format("imagestore::sync::{%s}::{%s}::{%s}::{%s}",
            SYNC_DST_TOKEN, SYNC_TARGET_TOKEN, SYNC_TASK_ID_TOKEN, SYNC_STATUS_TOKEN), ImageVO.class);
}
