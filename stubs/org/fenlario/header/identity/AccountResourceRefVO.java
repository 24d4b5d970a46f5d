// Stand-in for the host's account-resource record: which account owns a resource (and of which
// type the resource is).
package org.fenlario.header.identity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.Table;

@Entity
@Table
public class AccountResourceRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String accountUuid;
    @Column
    private String ownerAccountUuid;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
    @Column
    private String concreteResourceType;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public static AccountResourceRefVO newOwn(String accountUuid, String resourceUuid, Class<?> resourceClass) {
        AccountResourceRefVO vo = new AccountResourceRefVO();
        vo.accountUuid = accountUuid;
        vo.ownerAccountUuid = accountUuid;
        vo.resourceUuid = resourceUuid;
        vo.resourceType = resourceClass.getSimpleName();
        vo.concreteResourceType = resourceClass.getName();
        return vo;
    }

    @PrePersist
    private void prePersist() {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        createDate = now;
        lastOpDate = now;
    }

    public long getId() {
        return id;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getOwnerAccountUuid() {
        return ownerAccountUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getConcreteResourceType() {
        return concreteResourceType;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
