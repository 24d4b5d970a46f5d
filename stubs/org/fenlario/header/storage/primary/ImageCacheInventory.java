// Stand-in for the host's API view of an image cache record.
package org.fenlario.header.storage.primary;

public class ImageCacheInventory implements java.io.Serializable {
    private long id;
    private String primaryStorageUuid;
    private String imageUuid;
    private String installUrl;
    private String mediaType;
    private long size;

    public static ImageCacheInventory valueOf(ImageCacheVO vo) {
        ImageCacheInventory inv = new ImageCacheInventory();
        inv.id = vo.getId();
        inv.primaryStorageUuid = vo.getPrimaryStorageUuid();
        inv.imageUuid = vo.getImageUuid();
        inv.installUrl = vo.getInstallUrl();
        inv.mediaType = vo.getMediaType() == null ? null : vo.getMediaType().toString();
        inv.size = vo.getSize();
        return inv;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
