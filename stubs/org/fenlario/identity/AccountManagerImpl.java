// Stand-in for the host's account manager: resource ownership is kept as AccountResourceRefVO rows;
// the admin is the account of the system (a call without a session) or the admin account that the
// REST stand-in calls the APIs as.
package org.fenlario.identity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.boot.RestServer;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.SessionInventory;

public class AccountManagerImpl implements AccountManager {
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public boolean isAdmin(SessionInventory session) {
        if (session == null || session.getAccountUuid() == null) {
            return true;
        }
        return session.getAccountUuid().equals(RestServer.ADMIN_ACCOUNT_UUID);
    }

    @Override
    public List<String> getResourceUuidsCanAccessByAccount(String accountUuid, Class resourceType) {
        TypedQuery<String> q = dbf.getEntityManager().createQuery(
                "select r.resourceUuid from AccountResourceRefVO r where r.accountUuid = :account and r.resourceType = :type", String.class);
        q.setParameter("account", accountUuid);
        q.setParameter("type", resourceType.getSimpleName());
        return new ArrayList<>(q.getResultList());
    }

    @Override
    public String getOwnerAccountUuidOfResource(String resourceUuid) {
        TypedQuery<String> q = dbf.getEntityManager().createQuery(
                "select r.accountUuid from AccountResourceRefVO r where r.resourceUuid = :uuid", String.class);
        q.setParameter("uuid", resourceUuid);
        List<String> l = q.getResultList();
        return l.isEmpty() ? null : l.get(0);
    }

    @Override
    public void createAccountResourceRef(String accountUuid, String resourceUuid, Class resourceType) {
        AccountResourceRefVO ref = AccountResourceRefVO.newOwn(accountUuid, resourceUuid, resourceType);
        dbf.persist(ref);
    }
}
