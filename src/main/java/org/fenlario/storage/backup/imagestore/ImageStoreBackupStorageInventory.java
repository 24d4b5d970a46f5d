/*
 * Turns stored image store backup storage rows into API inventory objects. The protected
 * constructor lets the BackupStorageInventory constructor copy the common fields, then adds the
 * hostname, username and SSH port from the row. The annotation names valueOf1 as the method for
 * collections, and valueOf1 maps each row through valueOf in iteration order.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;
import org.fenlario.header.storage.backup.BackupStorageInventory;

/**
 * The image store backup storage as the API shows it. The SSH password is not shown.
 */
@Inventory(mappingVOClass = ImageStoreBackupStorageVO.class,
        collectionValueOfMethod = "valueOf1",
        parent = @Parent(inventoryClass = BackupStorageInventory.class, type = "ImageStoreBackupStorage")
)
public class ImageStoreBackupStorageInventory extends BackupStorageInventory {
    private String hostname;
    private String username;
    private Integer sshPort;

    /**
     * Only these three columns are read from the row here; every other field comes from the parent
     * constructor.
     */
    protected ImageStoreBackupStorageInventory(ImageStoreBackupStorageVO vo) {
        super(vo);
        this.hostname = vo.getHostname();
        this.username = vo.getUsername();
        this.sshPort = vo.getSshPort();
    }

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public ImageStoreBackupStorageInventory() {
    }

    public static ImageStoreBackupStorageInventory valueOf(ImageStoreBackupStorageVO vo) {
        return new ImageStoreBackupStorageInventory(vo);
    }

    public static List<ImageStoreBackupStorageInventory> valueOf1(Collection<ImageStoreBackupStorageVO> vos) {
        // The list is sized to the input. An empty collection gives an empty list, and a null
        // collection throws at vos.size().
        List<ImageStoreBackupStorageInventory> invs = new ArrayList<>(vos.size());
        for (ImageStoreBackupStorageVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getSshPort() {
        return sshPort;
    }

    public void setSshPort(Integer sshPort) {
        this.sshPort = sshPort;
    }
}
