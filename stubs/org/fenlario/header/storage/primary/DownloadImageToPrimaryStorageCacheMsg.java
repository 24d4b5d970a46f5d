// Stand-in for the host's message that puts an image into a primary storage's image cache.
package org.fenlario.header.storage.primary;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.NeedReplyMessage;
import java.util.List;

public class DownloadImageToPrimaryStorageCacheMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private ImageInventory image;
    private List<String> hostUuids;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public ImageInventory getImage() {
        return image;
    }

    public void setImage(ImageInventory image) {
        this.image = image;
    }

    public List<String> getHostUuids() {
        return hostUuids;
    }

    public void setHostUuids(List<String> hostUuids) {
        this.hostUuids = hostUuids;
    }
}
