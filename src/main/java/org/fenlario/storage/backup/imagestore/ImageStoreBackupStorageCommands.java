/*
 * Plain data holders for the agent protocol: each command class extends the empty AgentCommand and
 * each response class extends AgentResponse, which adds the shared success flag and error text.
 * The classes hold no behaviour beyond field access, so a caller fills a command's public fields
 * (directly or through the few setters), sends it, and reads the matching response's fields. The
 * only logic in the file is AgentResponse.setError, which also clears the success flag. Related
 * messages are tied together only by shared field names and types, such as taskId in SyncTaskRsp
 * and GetSyncTaskStatusCmd, or sessionId in the NBD chain export and cleanup classes.
 */
package org.fenlario.storage.backup.imagestore;

/**
 * Commands sent to the image store backup storage agent and the responses it sends back (JSON over
 * HTTP).
 */
public class ImageStoreBackupStorageCommands {
    /**
     * Marker supertype for every request in this file; it declares no fields, so each subclass
     * carries its whole payload in its own public fields.
     */
    public static class AgentCommand {
    }

    /**
     * Common result envelope for every response class here; subclasses add payload fields but
     * inherit the success flag and error text from this class.
     */
    public static class AgentResponse {
        /**
         * Starts as true, so a response whose success and error are never set reports success; a
         * failure must be signalled through setSuccess(false) or setError.
         */
        private boolean success = true;
        private String error;

        public boolean isSuccess() {
            return success;
        }

        /**
         * Writes only the flag and leaves error untouched, so calling setSuccess(true) after
         * setError("x") gives isSuccess() true while getError() still returns "x".
         */
        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getError() {
            return error;
        }

        /**
         * Clears success whatever the argument is, so even setError(null) leaves success false and
         * error null; the order of calls against setSuccess decides the final flag.
         */
        public void setError(String error) {
            this.success = false;
            this.error = error;
        }
    }

    /**
     * The size defaults to 0 when the response does not set it, so 0 cannot be told apart from a
     * missing value.
     */
    public static class ArchiveStorageDataRsp extends AgentResponse {
        public long size;
    }

    public static class CancelDownloadFileRsp extends AgentResponse {
        public String cancelResult;
    }

    public static class CancelDownloadImgRsp extends AgentResponse {
        public String cancelResult;
    }

    public static class CancelExportNbdImagesRsp extends AgentResponse {
    }

    /**
     * When allowTaskNotFound is left at its default of false, the flag stays off;
     * cancellationApiId is a plain string with no link to any job object held here.
     */
    public static class CancelJobCmd extends AgentCommand {
        public boolean allowTaskNotFound;
        public String cancellationApiId;
    }

    /**
     * cancelResult is free text, and the shown classes define no fixed set of values for it.
     */
    public static class CancelJobRsp extends AgentResponse {
        public String cancelResult;
    }

    public static class CheckImageMetaDataFileExistCmd extends AgentCommand {
        public String backupStoragePath;

        public void setBackupStoragePath(String backupStoragePath) {
            this.backupStoragePath = backupStoragePath;
        }
    }

    /**
     * exist is a boxed Boolean, so it can be null as well as true or false; unboxing it to boolean
     * while it is null throws NullPointerException.
     */
    public static class CheckImageMetaDataFileExistRsp extends AgentResponse {
        public String backupStorageMetaFileName;
        public Boolean exist;

        public String getBackupStorageMetaFileName() {
            return backupStorageMetaFileName;
        }

        public void setBackupStorageMetaFileName(String backupStorageMetaFileName) {
            this.backupStorageMetaFileName = backupStorageMetaFileName;
        }

        public Boolean getExist() {
            return exist;
        }

        public void setExist(Boolean exist) {
            this.exist = exist;
        }
    }

    public static class CleanLocalImageStoreCacheRsp extends AgentResponse {
    }

    public static class CleanupImageNbdChainResponse extends AgentResponse {
    }

    /**
     * Both fields start at defaults (uuid null, createInitializedFile false) until the setters or
     * direct writes change them.
     */
    public static class ConnectCmd extends AgentCommand {
        public String uuid;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public boolean createInitializedFile;

        public void setCreateInitializedFile(boolean createInitializedFile) {
            this.createInitializedFile = createInitializedFile;
        }
    }

    /**
     * Carries the storage's capacity, addresses and features in one reply; primitive fields
     * default to 0 or false, while the boxed and object fields default to null.
     */
    public static class ConnectResponse extends AgentResponse {
        public long totalSize;
        public long freeSize;
        /**
         * Boxed Boolean, unlike supportFuse, so "not reported" (null) stays separate from false;
         * getInitializedFileExists hands back the box itself, which may be null.
         */
        public Boolean initializedFileExists;
        /**
         * Defaults to 0 when not set, so a zero rate cannot be told apart from an absent one.
         */
        public int ioRate;
        /**
         * The setter stores the given list reference without copying it, and the getter returns
         * that same reference.
         */
        public java.util.List<String> ipAddresses;
        public String iscsiInitiatorName;
        /**
         * Nested StorageInfo is null unless set; reading getType on it without a null check would
         * throw.
         */
        public StorageInfo storageInfo;
        public boolean supportFuse;

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public long getFreeSize() {
            return freeSize;
        }

        public void setFreeSize(long freeSize) {
            this.freeSize = freeSize;
        }

        public Boolean getInitializedFileExists() {
            return initializedFileExists;
        }

        public void setInitializedFileExists(Boolean initializedFileExists) {
            this.initializedFileExists = initializedFileExists;
        }

        public int getIoRate() {
            return ioRate;
        }

        public void setIoRate(int ioRate) {
            this.ioRate = ioRate;
        }

        public java.util.List<String> getIpAddresses() {
            return ipAddresses;
        }

        public void setIpAddresses(java.util.List<String> ipAddresses) {
            this.ipAddresses = ipAddresses;
        }

        public String getIscsiInitiatorName() {
            return iscsiInitiatorName;
        }

        public void setIscsiInitiatorName(String iscsiInitiatorName) {
            this.iscsiInitiatorName = iscsiInitiatorName;
        }

        public StorageInfo getStorageInfo() {
            return storageInfo;
        }

        public void setStorageInfo(StorageInfo storageInfo) {
            this.storageInfo = storageInfo;
        }

        public boolean isSupportFuse() {
            return supportFuse;
        }

        public void setSupportFuse(boolean supportFuse) {
            this.supportFuse = supportFuse;
        }
    }

    public static class DelExpImageResponse extends AgentResponse {
    }

    /**
     * installPath is the only input; DeleteResponse reports capacity back as totalSize and
     * freeSize.
     */
    public static class DeleteCmd extends AgentCommand {
        public String installPath;
    }

    public static class DeleteFilesResponse extends AgentResponse {
    }

    public static class DeleteImageInfoFromMetaDataFileCmd extends AgentCommand {
        public String backupStoragePath;
        public String imageBackupStorageUuid;
        public String imageUuid;

        public void setBackupStoragePath(String backupStoragePath) {
            this.backupStoragePath = backupStoragePath;
        }

        public void setImageBackupStorageUuid(String imageBackupStorageUuid) {
            this.imageBackupStorageUuid = imageBackupStorageUuid;
        }

        public void setImageUuid(String imageUuid) {
            this.imageUuid = imageUuid;
        }
    }

    public static class DeleteImageInfoFromMetaDataFileRsp extends AgentResponse {
    }

    public static class DeleteRemoteTargetRsp extends AgentResponse {
    }

    /**
     * totalSize and freeSize are both longs defaulting to 0, so a reply that omits them reads as
     * zero capacity.
     */
    public static class DeleteResponse extends AgentResponse {
        public long totalSize;
        public long freeSize;

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public long getFreeSize() {
            return freeSize;
        }

        public void setFreeSize(long freeSize) {
            this.freeSize = freeSize;
        }
    }

    public static class DownloadFileResponse extends AgentResponse {
        public String format;
        public String md5sum;
        public long size;
    }

    /**
     * All four fields are strings, so format and storagePath are passed as given with no checking
     * in this class.
     */
    public static class DownloadImgCmd extends AgentCommand {
        public String imageUuid;
        public String url;
        public String format;
        public String storagePath;
    }

    /**
     * Holds both size and actualSize as separate longs, along with totalSize and freeSize; each is
     * 0 when unset, and nothing here computes one from another.
     */
    public static class DownloadImgResponse extends AgentResponse {
        public String name;
        public String id;
        public String md5sum;
        public long size;
        public long actualSize;
        public String format;
        public long totalSize;
        public long freeSize;
    }

    public static class DumpImageInfoToMetaDataFileCmd extends AgentCommand {
        public String backupStoragePath;
        public String imageMetaData;
        /**
         * Primitive boolean defaulting to false, so only an explicit true asks for the full dump.
         */
        public boolean dumpAllMetaData;

        public String getBackupStoragePath() {
            return backupStoragePath;
        }

        public void setBackupStoragePath(String backupStoragePath) {
            this.backupStoragePath = backupStoragePath;
        }

        public String getImageMetaData() {
            return imageMetaData;
        }

        public void setImageMetaData(String imageMetaData) {
            this.imageMetaData = imageMetaData;
        }

        /**
         * Named with the get prefix rather than is, so bean-style tools that expect
         * isDumpAllMetaData for a boolean will not see it under that name.
         */
        public boolean getDumpAllMetaData() {
            return dumpAllMetaData;
        }

        public void setDumpAllMetaData(boolean dumpAllMetaData) {
            this.dumpAllMetaData = dumpAllMetaData;
        }
    }

    public static class DumpImageInfoToMetaDataFileRsp extends AgentResponse {
    }

    public static class ExportImageAsRemoteTargetResponse extends AgentResponse {
        public String targetUri;

        public String getTargetUri() {
            return targetUri;
        }

        public void setTargetUri(String targetUri) {
            this.targetUri = targetUri;
        }
    }

    public static class ExportImageCmd extends AgentCommand {
        public String imageUuid;
        public String installPath;
    }

    /**
     * sessionId is a plain string; CleanupImageNbdChainCmd carries a sessionId field of the same
     * type.
     */
    public static class ExportImageNbdChainResponse extends AgentResponse {
        public String sessionId;
        /**
         * Primitive int, so a reply without a port reads as 0.
         */
        public int port;
        public java.util.List<String> exportNames;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public java.util.List<String> getExportNames() {
            return exportNames;
        }

        public void setExportNames(java.util.List<String> exportNames) {
            this.exportNames = exportNames;
        }
    }

    public static class ExportImageResponse extends AgentResponse {
        public String imgUrl;
        public String md5Sum;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMd5Sum() {
            return md5Sum;
        }

        public void setMd5Sum(String md5Sum) {
            this.md5Sum = md5Sum;
        }
    }

    /**
     * imagePaths and ports are independent lists; no code here requires them to be the same length
     * or paired by index.
     */
    public static class ExportNbdImagesRsp extends AgentResponse {
        public java.util.List<String> imagePaths;
        /**
         * List of boxed Integer, so elements may be null and unboxing such an element throws
         * NullPointerException.
         */
        public java.util.List<Integer> ports;
        public String nbdDescription;

        public java.util.List<String> getImagePaths() {
            return imagePaths;
        }

        public void setImagePaths(java.util.List<String> imagePaths) {
            this.imagePaths = imagePaths;
        }

        public java.util.List<Integer> getPorts() {
            return ports;
        }

        public void setPorts(java.util.List<Integer> ports) {
            this.ports = ports;
        }

        public String getNbdDescription() {
            return nbdDescription;
        }

        public void setNbdDescription(String nbdDescription) {
            this.nbdDescription = nbdDescription;
        }
    }

    public static class GenerateImageMetaDataFileCmd extends AgentCommand {
        public String backupStoragePath;

        public String getBackupStoragePath() {
            return backupStoragePath;
        }

        public void setBackupStoragePath(String backupStoragePath) {
            this.backupStoragePath = backupStoragePath;
        }
    }

    public static class GenerateImageMetaDataFileRsp extends AgentResponse {
        public String backupStorageMetaFileName;

        public String getBackupStorageMetaFileName() {
            return backupStorageMetaFileName;
        }

        public void setBackupStorageMetaFileName(String backupStorageMetaFileName) {
            this.backupStorageMetaFileName = backupStorageMetaFileName;
        }
    }

    /**
     * chain is null rather than empty when not set; the class does not define any order for its
     * entries.
     */
    public static class GetImageChainInfoResponse extends AgentResponse {
        public java.util.List<String> chain;
    }

    /**
     * hash is a plain string with no algorithm attached; GetImageHashCmd names the algorithm on
     * the request side.
     */
    public static class GetImageHashRsp extends AgentResponse {
        public String hash;

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }
    }

    public static class GetImageInfoCmd extends AgentCommand {
        public String installPath;
        public String imageUuid;
    }

    public static class GetImagesMetaDataRsp extends AgentResponse {
        public String imagesMetaData;

        public String getImagesMetaData() {
            return imagesMetaData;
        }

        public void setImagesMetaData(String imagesMetaData) {
            this.imagesMetaData = imagesMetaData;
        }
    }

    public static class GetLocalFileSizeRsp extends AgentResponse {
        public long size;
    }

    /**
     * size and virtualsize are separate longs that default to 0, and blobsum is null until set.
     */
    public static class ImageInfoResponse extends AgentResponse {
        public String blobsum;
        public long size;
        public long virtualsize;
    }

    /**
     * Unlike the other fields here, size has no getter or setter, so it is reached only as a
     * public field.
     */
    public static class ImportImageResponse extends AgentResponse {
        public long totalSize;
        public long freeSize;
        public long size;
        public String id;
        public String name;

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public long getFreeSize() {
            return freeSize;
        }

        public void setFreeSize(long freeSize) {
            this.freeSize = freeSize;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * packageUrl is a string of the same type as the field DeleteImagePackageCmd carries.
     */
    public static class PackExportedImagesResponse extends AgentResponse {
        public String packageUrl;
        public String md5Sum;
        public long size;

        public String getPackageUrl() {
            return packageUrl;
        }

        public void setPackageUrl(String packageUrl) {
            this.packageUrl = packageUrl;
        }

        public String getMd5Sum() {
            return md5Sum;
        }

        public void setMd5Sum(String md5Sum) {
            this.md5Sum = md5Sum;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    /**
     * totalSize and freeSize have no accessors here, unlike in ConnectResponse, so they are read
     * straight from the fields.
     */
    public static class PingResponse extends AgentResponse {
        public String uuid;
        public long totalSize;
        public long freeSize;
        /**
         * Boxed like the same field in ConnectResponse, so null means the value was not reported.
         */
        public Boolean initializedFileExists;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public Boolean getInitializedFileExists() {
            return initializedFileExists;
        }

        public void setInitializedFileExists(Boolean initializedFileExists) {
            this.initializedFileExists = initializedFileExists;
        }
    }

    public static class RunGarbageCollectorCmd extends AgentCommand {
        public String storagePath;
    }

    public static class RunGarbageCollectorResponse extends AgentResponse {
        /**
         * Defaults to 0, so a collection run that frees nothing and a reply without the field look
         * the same.
         */
        public long freed;

        public long getFreed() {
            return freed;
        }

        public void setFreed(long freed) {
            this.freed = freed;
        }
    }

    public static class SoftwareUpgradePackageResponse extends AgentResponse {
    }

    /**
     * Not an AgentResponse subclass, so it has no success flag or error of its own; it is nested
     * inside ConnectResponse.
     */
    public static class StorageInfo {
        public String type;
        public String url;
        /**
         * options is a single opaque string; this class does no parsing of it.
         */
        public String options;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }
    }

    public static class SyncStorageDataRsp extends AgentResponse {
    }

    public static class UnpackStorageDataCmd extends AgentCommand {
        public String srcInstallPath;
    }

    public static class UnpackStorageDataRsp extends AgentResponse {
    }

    /**
     * fileSizes maps names to boxed Long values, so a lookup for a missing key gives null, and
     * unboxing that null throws.
     */
    public static class UnzipFileResponse extends AgentResponse {
        public java.util.Map<String, Long> fileSizes;
        public String unzipInstallPath;
    }

    public static class UploadFileResponse extends AgentResponse {
        public String directUploadUrl;
    }

    public static class UploadImageToRemoteTargetRsp extends AgentResponse {
    }

    public static class GetImagesMetaDataCmd extends AgentCommand {
        public String backupStoragePath;

        public String getBackupStoragePath() {
            return backupStoragePath;
        }

        public void setBackupStoragePath(String backupStoragePath) {
            this.backupStoragePath = backupStoragePath;
        }
    }

    /**
     * Mirrors PullBitsCmd with destination fields in place of source ones; dstPort is a primitive
     * int and defaults to 0 when not set.
     */
    public static class PushBitsCmd extends AgentCommand {
        public String dstHostname;
        public int dstPort;
        public String resourceUuid;
        public String targetResourceUuid;
        public String installPath;
    }

    /**
     * Source-side counterpart of PushBitsCmd: same resource, target and path fields, with
     * srcHostname and srcPort naming the other end.
     */
    public static class PullBitsCmd extends AgentCommand {
        public String srcHostname;
        public int srcPort;
        public String resourceUuid;
        public String targetResourceUuid;
        public String installPath;
    }

    /**
     * The taskId returned here is the same type of value GetSyncTaskStatusCmd sends, letting the
     * caller check progress in later calls.
     */
    public static class SyncTaskRsp extends AgentResponse {
        public String taskId;
    }

    public static class GetSyncTaskStatusCmd extends AgentCommand {
        public String taskId;
    }

    /**
     * status is a free-form string; the classes define no constant set of states.
     */
    public static class GetSyncTaskStatusRsp extends AgentResponse {
        public String status;
    }

    public static class CleanLocalImageStoreCacheCmd extends AgentCommand {
        public String backupStorageUuid;
    }

    public static class PingCmd extends AgentCommand {
        public String uuid;
    }

    public static class CancelDownloadImgCmd extends AgentCommand {
        public String imageUuid;
    }

    public static class ProgressCmd extends AgentCommand {
        public String imageUuid;
        public String installPath;
    }

    /**
     * progress, downloadSize and totalSize are set separately, and no code here derives progress
     * from the two sizes; unset values read as 0.
     */
    public static class ProgressRsp extends AgentResponse {
        public int progress;
        public long downloadSize;
        public long totalSize;
    }

    public static class GetLocalFileSizeCmd extends AgentCommand {
        public String path;
    }

    /**
     * algorithm is passed as a string with no checking here; a null or unknown name is left to
     * whatever handles the command.
     */
    public static class GetImageHashCmd extends AgentCommand {
        public String imageUuid;
        public String installPath;
        public String algorithm;
    }

    /**
     * quota is a primitive long, so leaving it unset sends 0.
     */
    public static class SetQuotaCmd extends AgentCommand {
        public long quota;
    }

    /**
     * protocol is a plain string; DeleteRemoteTargetCmd takes a protocol string of the same kind
     * alongside rawPath.
     */
    public static class ExportImageAsRemoteTargetCmd extends AgentCommand {
        public String installPath;
        public String protocol;
    }

    public static class DeleteRemoteTargetCmd extends AgentCommand {
        public String rawPath;
        public String protocol;
    }

    /**
     * Pairs an imageUuid with an exportUrl, which may be an imgUrl string from ExportImageResponse
     * since both are plain strings.
     */
    public static class DelExpImageCmd extends AgentCommand {
        public String imageUuid;
        public String exportUrl;
    }

    /**
     * Packs the images listed by UUID under packageName; a null list and an empty list are
     * different values once serialized.
     */
    public static class PackExportedImagesCmd extends AgentCommand {
        public java.util.List<String> imageUuids;
        public String packageName;
    }

    public static class DeleteImagePackageCmd extends AgentCommand {
        public String packageUrl;
    }

    public static class ExportImageNbdChainCmd extends AgentCommand {
        public String installPath;
    }

    public static class CleanupImageNbdChainCmd extends AgentCommand {
        public String sessionId;
    }

    /**
     * The UUID list here has the same type as the one in CancelExportNbdImagesCmd.
     */
    public static class ExportNbdImagesCmd extends AgentCommand {
        public java.util.List<String> imageUuids;
    }

    public static class CancelExportNbdImagesCmd extends AgentCommand {
        public java.util.List<String> imageUuids;
    }

    public static class GetImageChainInfoCmd extends AgentCommand {
        public String installPath;
    }

    public static class PullImageCmd extends AgentCommand {
        public String imageUuid;
        public String srcUrl;
    }

    public static class ListImagesCmd extends AgentCommand {
        public String storagePath;
    }

    public static class ListImagesRsp extends AgentResponse {
        public java.util.List<String> images;
    }

    public static class UploadWorkspaceCmd extends AgentCommand {
        public String storagePath;
    }

    public static class UploadWorkspaceRsp extends AgentResponse {
        public String workspace;
    }

    public static class ImportImageCmd extends AgentCommand {
        public String name;
        public String path;
    }

    public static class ArchiveStorageDataCmd extends AgentCommand {
        public String dstInstallPath;
    }

    /**
     * dstHostname names the receiving host and srcInstallPath the local data; SyncStorageDataRsp
     * adds no payload beyond the shared success and error fields.
     */
    public static class SyncStorageDataCmd extends AgentCommand {
        public String dstHostname;
        public String srcInstallPath;
    }

    public static class DownloadFileCmd extends AgentCommand {
        public String url;
        public String installPath;
    }

    public static class UploadFileCmd extends AgentCommand {
        public String installPath;
    }

    public static class UnzipFileCmd extends AgentCommand {
        public String installPath;
    }

    /**
     * filesPath may be null or empty; the class does not check either case before sending.
     */
    public static class DeleteFilesCmd extends AgentCommand {
        public java.util.List<String> filesPath;
    }

    public static class SoftwareUpgradePackageCmd extends AgentCommand {
        public String packagePath;
    }

    /**
     * Uses a cancellationApiId string as CancelJobCmd does, but has no allowTaskNotFound flag.
     */
    public static class CancelDownloadFileCmd extends AgentCommand {
        public String cancellationApiId;
    }

    /**
     * remoteTargetUrl is a plain string, like the targetUri that ExportImageAsRemoteTargetResponse
     * returns.
     */
    public static class UploadImageToRemoteTargetCmd extends AgentCommand {
        public String installPath;
        public String remoteTargetUrl;
    }
}
