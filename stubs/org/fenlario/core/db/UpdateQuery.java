// Stand-in for the host's bulk update/delete helper (JPA criteria update and delete).
package org.fenlario.core.db;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaDelete;
import javax.persistence.criteria.CriteriaUpdate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

import org.fenlario.header.vo.EO;

/**
 * UpdateQuery.New(FooVO.class).eq(...).set(...).update(): one bulk statement in a transaction.
 * delete() of a record kept with an EO marks its rows deleted; hardDelete() removes them.
 */
public class UpdateQuery {
    private final Class<?> entityClass;
    private final Criteria criteria = new Criteria();
    private final Map<String, Object> values = new LinkedHashMap<>();

    protected UpdateQuery(Class<?> entityClass) {
        this.entityClass = entityClass;
    }

    public static UpdateQuery New(Class<?> entityClass) {
        return new UpdateQuery(entityClass);
    }

    public UpdateQuery set(SingularAttribute attr, Object val) {
        values.put(Criteria.name(attr), val);
        return this;
    }

    public UpdateQuery condAnd(SingularAttribute attr, SimpleQuery.Op op, Object val) {
        criteria.add(attr, op, val);
        return this;
    }

    public UpdateQuery eq(SingularAttribute attr, Object val) {
        criteria.add(attr, SimpleQuery.Op.EQ, val);
        return this;
    }

    public UpdateQuery notEq(SingularAttribute attr, Object val) {
        criteria.add(attr, SimpleQuery.Op.NOT_EQ, val);
        return this;
    }

    public UpdateQuery in(SingularAttribute attr, Collection val) {
        criteria.add(attr, SimpleQuery.Op.IN, val);
        return this;
    }

    public UpdateQuery isNull(SingularAttribute attr) {
        criteria.add(attr, SimpleQuery.Op.NULL);
        return this;
    }

    public UpdateQuery lt(SingularAttribute attr, Object val) {
        criteria.add(attr, SimpleQuery.Op.LT, val);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public int update() {
        if (values.isEmpty()) {
            throw new IllegalStateException("update of " + entityClass.getSimpleName() + " sets no field");
        }
        return DatabaseFacadeImpl.get().inTransaction(() -> {
            EntityManager em = DatabaseFacadeImpl.get().getEntityManager();
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaUpdate u = cb.createCriteriaUpdate(entityClass);
            Root root = u.from(entityClass);
            for (Map.Entry<String, Object> e : values.entrySet()) {
                u.set(root.get(e.getKey()), e.getValue());
            }
            u.where(criteria.toPredicates(cb, root));
            return em.createQuery(u).executeUpdate();
        });
    }

    public int delete() {
        if (entityClass.isAnnotationPresent(EO.class) && entityClass.getAnnotation(EO.class).EOClazz().isAnnotationPresent(javax.persistence.Entity.class)) {
            return DatabaseFacadeImpl.get().inTransaction(() -> {
                List<Object> ids = criteria.select(entityClass, Criteria.Mode.VALUE,
                        java.util.Collections.singletonList(DatabaseFacadeImpl.get().idName(entityClass)), null, null, null);
                DatabaseFacadeImpl.get().softDelete(entityClass, ids);
                return ids.size();
            });
        }
        return hardDelete();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public int hardDelete() {
        return DatabaseFacadeImpl.get().inTransaction(() -> {
            if (DatabaseFacadeImpl.get().hasRowsOutsideEntity(entityClass)) {
                List<Object> ids = criteria.select(entityClass, Criteria.Mode.VALUE,
                        java.util.Collections.singletonList(DatabaseFacadeImpl.get().idName(entityClass)), null, null, null);
                DatabaseFacadeImpl.get().hardDeleteByIds(entityClass, ids);
                return ids.size();
            }
            EntityManager em = DatabaseFacadeImpl.get().getEntityManager();
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaDelete d = cb.createCriteriaDelete(entityClass);
            Root root = d.from(entityClass);
            d.where(criteria.toPredicates(cb, root));
            return em.createQuery(d).executeUpdate();
        });
    }
}
