// Stand-in for the host's image inventory (the API view of an ImageVO).
package org.fenlario.header.image;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImageInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String url;
    private String mediaType;
    private String format;
    private String platform;
    private String guestOsType;
    private String architecture;
    private String type;
    private String state;
    private String status;
    private Long size;
    private Long actualSize;
    private String md5Sum;
    private boolean system;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public static ImageInventory valueOf(ImageVO vo) {
        ImageInventory inv = new ImageInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.url = vo.getUrl();
        inv.mediaType = vo.getMediaType() == null ? null : vo.getMediaType().toString();
        inv.format = vo.getFormat();
        inv.platform = vo.getPlatform();
        inv.guestOsType = vo.getGuestOsType();
        inv.architecture = vo.getArchitecture();
        inv.type = vo.getType();
        inv.state = vo.getState();
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        inv.size = vo.getSize();
        inv.actualSize = vo.getActualSize();
        inv.md5Sum = vo.getMd5Sum();
        inv.system = vo.isSystem();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    public static List<ImageInventory> valueOf(Collection<ImageVO> vos) {
        List<ImageInventory> invs = new ArrayList<>();
        for (ImageVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMediaType() { return mediaType; }
    public void setMediaType(String mediaType) { this.mediaType = mediaType; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getGuestOsType() { return guestOsType; }
    public void setGuestOsType(String guestOsType) { this.guestOsType = guestOsType; }
    public String getArchitecture() { return architecture; }
    public void setArchitecture(String architecture) { this.architecture = architecture; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }
    public Long getActualSize() { return actualSize; }
    public void setActualSize(Long actualSize) { this.actualSize = actualSize; }
    public String getMd5Sum() { return md5Sum; }
    public void setMd5Sum(String md5Sum) { this.md5Sum = md5Sum; }
    public boolean isSystem() { return system; }
    public void setSystem(boolean system) { this.system = system; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }

    private List<ImageBackupStorageRefInventory> backupStorageRefs;

    public List<ImageBackupStorageRefInventory> getBackupStorageRefs() {
        return backupStorageRefs;
    }

    public void setBackupStorageRefs(List<ImageBackupStorageRefInventory> backupStorageRefs) {
        this.backupStorageRefs = backupStorageRefs;
    }
}
