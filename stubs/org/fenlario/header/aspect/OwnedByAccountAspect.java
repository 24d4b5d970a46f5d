// Stand-in for the host's OwnedByAccountAspect: a resource record owned by an account gets an
// AccountResourceRefVO when it is persisted, and its getAccountUuid() reads that owner when the
// record itself holds none.
package org.fenlario.header.aspect;

import javax.persistence.EntityManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.BackupFailer;
import org.fenlario.core.db.Q;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AccountResourceRefVO_;
import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.ResourceVO;

public class OwnedByAccountAspect {
    private static final OwnedByAccountAspect INSTANCE = new OwnedByAccountAspect();

    public static OwnedByAccountAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    // OwnedByAccount.getAccountUuid()
    public Object ajc$around$org_fenlario_header_aspect_OwnedByAccountAspect$1$92d4e9dd(Object self, AroundClosure closure) {
        Object accountUuid;
        try {
            accountUuid = closure.run(new Object[]{self});
        } catch (Throwable t) {
            throw BackupFailer.rethrow(t);
        }
        if (accountUuid == null && self instanceof ResourceVO && ((ResourceVO) self).getUuid() != null) {
            accountUuid = Q.New(AccountResourceRefVO.class).select(AccountResourceRefVO_.accountUuid)
                    .eq(AccountResourceRefVO_.resourceUuid, ((ResourceVO) self).getUuid()).findValue();
        }
        return accountUuid;
    }

    // after EntityManager.persist(entity)
    public void ajc$after$org_fenlario_header_aspect_OwnedByAccountAspect$2$14f35f51(EntityManager entityManager, Object entity) {
        if (!(entity instanceof OwnedByAccount) || !(entity instanceof ResourceVO)) {
            return;
        }
        String accountUuid = ((OwnedByAccount) entity).getAccountUuid();
        String resourceUuid = ((ResourceVO) entity).getUuid();
        if (accountUuid == null || resourceUuid == null) {
            return;
        }
        entityManager.persist(AccountResourceRefVO.newOwn(accountUuid, resourceUuid, entity.getClass()));
    }
}
