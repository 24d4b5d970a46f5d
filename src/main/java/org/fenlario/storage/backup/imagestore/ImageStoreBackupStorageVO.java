/*
 * The table row shares its uuid with the base backup storage row through the primary-key join.
 * ImageStoreBackupStorageMetaDataMaker reads hostname and url from this entity to reach the
 * storage's agent and the path its files live under.
 */
package org.fenlario.storage.backup.imagestore;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.storage.backup.BackupStorageEO;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;

/**
 * An image store backup storage: the base backup storage record plus the host its agent runs on
 * and the SSH login used to deploy that agent.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = BackupStorageEO.class, needView = false)
@AutoDeleteTag
public class ImageStoreBackupStorageVO extends BackupStorageVO {
    /**
     * buildUrl puts this value as the host, ahead of the agent port and the request path, for
     * every metadata request sent to this storage.
     */
    @Column
    private String hostname;

    @Column
    private String username;

    @Column
    private String password;

    /**
     * This is a primitive, so it reads 0 until it is set.
     */
    @Column
    private int sshPort;

    /**
     * JPA needs this no-argument constructor to create instances when loading rows.
     */
    public ImageStoreBackupStorageVO() {
    }

    /**
     * Only what the base constructor takes is copied, so hostname, username and password stay null
     * and sshPort stays 0.
     */
    public ImageStoreBackupStorageVO(BackupStorageVO vo) {
        super(vo);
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSshPort() {
        return sshPort;
    }

    public void setSshPort(int sshPort) {
        this.sshPort = sshPort;
    }
}
