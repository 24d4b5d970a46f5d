// Stand-in for the host's account manager: who owns a resource, and what an account may use.
package org.fenlario.identity;

import java.util.List;

import org.fenlario.header.identity.SessionInventory;

public interface AccountManager {
    String getOwnerAccountUuidOfResource(String resourceUuid);

    void createAccountResourceRef(String accountUuid, String resourceUuid, Class<?> resourceClass);

    boolean isAdmin(SessionInventory session);

    List<String> getResourceUuidsCanAccessByAccount(String accountUuid, Class<?> resourceClass);
}
