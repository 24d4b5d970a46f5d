// Stand-in for the host's AccountInventory: the API view of an account.
package org.fenlario.header.identity;

import java.io.Serializable;

public class AccountInventory implements Serializable {
    private String uuid;
    private String name;
    private String type;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
