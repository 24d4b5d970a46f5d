// Stand-in for the host's SQL batch that returns a value: scripts() runs in one transaction.
package org.fenlario.core.db;

import org.springframework.beans.factory.annotation.Configurable;

@Configurable
public abstract class SQLBatchWithReturn<T> {
    protected DatabaseFacade dbf = DatabaseFacadeImpl.get();

    protected abstract T scripts();

    public T execute() {
        return DatabaseFacadeImpl.get().inTransaction(this::scripts);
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

    protected <K> K persist(K entity) {
        DatabaseFacadeImpl.get().getEntityManager().persist(entity);
        return entity;
    }

    protected <K> K merge(K entity) {
        return DatabaseFacadeImpl.get().getEntityManager().merge(entity);
    }

    protected <K> K reload(K entity) {
        return DatabaseFacadeImpl.get().reload(entity);
    }

    protected void remove(Object entity) {
        DatabaseFacadeImpl.get().remove(entity);
    }

    protected void flush() {
        DatabaseFacadeImpl.get().getEntityManager().flush();
    }
}
