// Stand-in for the host's criteria building shared by its query helpers (Q, SimpleQuery, UpdateQuery).
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.metamodel.SingularAttribute;

/**
 * Conditions kept as (attribute name, operator, value) and turned into criteria predicates, values
 * bound as parameters by the JPA provider.
 */
class Criteria {
    static final class Cond {
        final String attr;
        final SimpleQuery.Op op;
        final Object value;

        Cond(String attr, SimpleQuery.Op op, Object value) {
            this.attr = attr;
            this.op = op;
            this.value = value;
        }
    }

    final List<Cond> conds = new ArrayList<>();

    static String name(SingularAttribute attr) {
        if (attr == null) {
            throw new IllegalStateException("metamodel attribute is null: its entity is not listed in an entities/*.txt file");
        }
        return attr.getName();
    }

    void add(SingularAttribute attr, SimpleQuery.Op op, Object... values) {
        Object v;
        if (op == SimpleQuery.Op.IN || op == SimpleQuery.Op.NOT_IN) {
            if (values != null && values.length == 1 && values[0] instanceof Collection) {
                v = values[0];
            } else {
                v = values == null ? new ArrayList<>() : Arrays.asList(values);
            }
        } else {
            v = values == null || values.length == 0 ? null : values[0];
        }
        conds.add(new Cond(name(attr), op, v));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    Predicate[] toPredicates(CriteriaBuilder cb, Path<?> root) {
        List<Predicate> ps = new ArrayList<>();
        for (Cond c : conds) {
            Path p = root.get(c.attr);
            switch (c.op) {
                case EQ:
                    ps.add(c.value == null ? cb.isNull(p) : cb.equal(p, c.value));
                    break;
                case NOT_EQ:
                    ps.add(c.value == null ? cb.isNotNull(p) : cb.notEqual(p, c.value));
                    break;
                case IN: {
                    Collection col = (Collection) c.value;
                    ps.add(col.isEmpty() ? cb.disjunction() : p.in(col));
                    break;
                }
                case NOT_IN: {
                    Collection col = (Collection) c.value;
                    ps.add(col.isEmpty() ? cb.conjunction() : cb.not(p.in(col)));
                    break;
                }
                case GT:
                    ps.add(cb.greaterThan((Expression<Comparable>) p, (Comparable) c.value));
                    break;
                case GTE:
                    ps.add(cb.greaterThanOrEqualTo((Expression<Comparable>) p, (Comparable) c.value));
                    break;
                case LT:
                    ps.add(cb.lessThan((Expression<Comparable>) p, (Comparable) c.value));
                    break;
                case LTE:
                    ps.add(cb.lessThanOrEqualTo((Expression<Comparable>) p, (Comparable) c.value));
                    break;
                case LIKE:
                    ps.add(cb.like((Expression<String>) p, (String) c.value));
                    break;
                case NOT_LIKE:
                    ps.add(cb.notLike((Expression<String>) p, (String) c.value));
                    break;
                case NULL:
                    ps.add(cb.isNull(p));
                    break;
                case NOT_NULL:
                    ps.add(cb.isNotNull(p));
                    break;
                default:
                    throw new IllegalArgumentException("unknown operator " + c.op);
            }
        }
        return ps.toArray(new Predicate[0]);
    }

    enum Mode {
        ENTITY, VALUE, TUPLE
    }

    static final class Order {
        final String attr;
        final SimpleQuery.Od od;

        Order(String attr, SimpleQuery.Od od) {
            this.attr = attr;
            this.od = od;
        }
    }

    /** Runs a select over entityClass with these conditions on the current (transactional) EntityManager. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    <R> List<R> select(Class<?> entityClass, Mode mode, List<String> selects, List<Order> orders, Integer start, Integer limit) {
        javax.persistence.EntityManager em = DatabaseFacadeImpl.get().getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        javax.persistence.criteria.CriteriaQuery cq;
        if (mode == Mode.TUPLE) {
            cq = cb.createTupleQuery();
        } else if (mode == Mode.VALUE) {
            cq = selects.size() > 1 ? cb.createQuery(Object[].class) : cb.createQuery(Object.class);
        } else {
            cq = cb.createQuery(entityClass);
        }
        javax.persistence.criteria.Root root = cq.from(entityClass);
        if (mode == Mode.ENTITY) {
            cq.select(root);
        } else {
            if (selects.isEmpty()) {
                throw new IllegalStateException("no field selected for a value query on " + entityClass.getName());
            }
            List<javax.persistence.criteria.Selection> sels = new ArrayList<>();
            for (String s : selects) {
                sels.add(root.get(s));
            }
            if (sels.size() == 1 && mode == Mode.VALUE) {
                cq.select(sels.get(0));
            } else {
                cq.multiselect(sels);
            }
        }
        cq.where(toPredicates(cb, root));
        if (orders != null && !orders.isEmpty()) {
            List<javax.persistence.criteria.Order> os = new ArrayList<>();
            for (Order o : orders) {
                os.add(o.od == SimpleQuery.Od.DESC ? cb.desc(root.get(o.attr)) : cb.asc(root.get(o.attr)));
            }
            cq.orderBy(os);
        }
        javax.persistence.TypedQuery q = em.createQuery(cq);
        if (start != null) {
            q.setFirstResult(start);
        }
        if (limit != null) {
            q.setMaxResults(limit);
        }
        return q.getResultList();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    Long count(Class<?> entityClass) {
        javax.persistence.EntityManager em = DatabaseFacadeImpl.get().getEntityManager();
        CriteriaBuilder cb = em.getCriteriaBuilder();
        javax.persistence.criteria.CriteriaQuery<Long> cq = cb.createQuery(Long.class);
        javax.persistence.criteria.Root root = cq.from(entityClass);
        cq.select(cb.count(root));
        cq.where(toPredicates(cb, root));
        return em.createQuery(cq).getSingleResult();
    }

    static <R> R first(List<R> l) {
        return l.isEmpty() ? null : l.get(0);
    }
}
