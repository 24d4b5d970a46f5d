// Stand-in for the host's UserInventory: the API view of a user of an account.
package org.fenlario.header.identity;

import java.io.Serializable;

public class UserInventory implements Serializable {
    private String uuid;
    private String accountUuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
