// Stand-in for the host's SQL batch: scripts() runs in one transaction.
package org.fenlario.core.db;

import org.springframework.beans.factory.annotation.Configurable;

/**
 * Subclasses write scripts(); execute() runs it in one transaction (joining the caller's if one
 * is open).
 */
@Configurable
public abstract class SQLBatch {
    protected DatabaseFacade dbf = DatabaseFacadeImpl.get();

    protected abstract void scripts();

    public void execute() {
        DatabaseFacadeImpl.get().inTransaction(() -> {
            scripts();
            return null;
        });
    }

    protected Q q(Class<?> entityClass) {
        return Q.New(entityClass);
    }

    protected SQL sql(String jpql) {
        return SQL.New(jpql);
    }

    protected SQL sql(String jpql, Class<?> resultClass) {
        return SQL.New(jpql, resultClass);
    }

    protected UpdateQuery sql(Class<?> entityClass) {
        return UpdateQuery.New(entityClass);
    }

    protected <T> T persist(T entity) {
        DatabaseFacadeImpl.get().getEntityManager().persist(entity);
        return entity;
    }

    protected <T> T merge(T entity) {
        return DatabaseFacadeImpl.get().getEntityManager().merge(entity);
    }

    protected <T> T reload(T entity) {
        return DatabaseFacadeImpl.get().reload(entity);
    }

    protected void remove(Object entity) {
        DatabaseFacadeImpl.get().remove(entity);
    }

    protected void flush() {
        DatabaseFacadeImpl.get().getEntityManager().flush();
    }
}
