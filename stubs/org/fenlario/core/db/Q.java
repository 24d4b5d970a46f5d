// Stand-in for the host's fluent query helper (JPA criteria over the static metamodel).
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.Tuple;
import javax.persistence.metamodel.SingularAttribute;

/**
 * Q.New(FooVO.class).eq(FooVO_.bar, x).find(): a criteria select; find/findValue give the first
 * row or null.
 */
public class Q {
    private final Class<?> entityClass;
    private final Criteria criteria = new Criteria();
    private final List<String> selects = new ArrayList<>();
    private final List<Criteria.Order> orders = new ArrayList<>();
    private Integer start;
    private Integer limit;

    private Q(Class<?> entityClass) {
        this.entityClass = entityClass;
    }

    public static Q New(Class<?> entityClass) {
        return new Q(entityClass);
    }

    public Q select(SingularAttribute... attrs) {
        for (SingularAttribute a : attrs) {
            selects.add(Criteria.name(a));
        }
        return this;
    }

    public Q eq(SingularAttribute attr, Object val) {
        criteria.add(attr, SimpleQuery.Op.EQ, val);
        return this;
    }

    public Q notEq(SingularAttribute attr, Object val) {
        criteria.add(attr, SimpleQuery.Op.NOT_EQ, val);
        return this;
    }

    public Q in(SingularAttribute attr, Collection val) {
        criteria.add(attr, SimpleQuery.Op.IN, val);
        return this;
    }

    public Q notIn(SingularAttribute attr, Collection val) {
        criteria.add(attr, SimpleQuery.Op.NOT_IN, val);
        return this;
    }

    public Q isNull(SingularAttribute attr) {
        criteria.add(attr, SimpleQuery.Op.NULL);
        return this;
    }

    public Q notNull(SingularAttribute attr) {
        criteria.add(attr, SimpleQuery.Op.NOT_NULL);
        return this;
    }

    public Q gt(SingularAttribute attr, Object val) {
        criteria.add(attr, SimpleQuery.Op.GT, val);
        return this;
    }

    public Q gte(SingularAttribute attr, Object val) {
        criteria.add(attr, SimpleQuery.Op.GTE, val);
        return this;
    }

    public Q lt(SingularAttribute attr, Object val) {
        criteria.add(attr, SimpleQuery.Op.LT, val);
        return this;
    }

    public Q lte(SingularAttribute attr, Object val) {
        criteria.add(attr, SimpleQuery.Op.LTE, val);
        return this;
    }

    public Q like(SingularAttribute attr, String val) {
        criteria.add(attr, SimpleQuery.Op.LIKE, val);
        return this;
    }

    public Q orderBy(SingularAttribute attr, SimpleQuery.Od order) {
        orders.add(new Criteria.Order(Criteria.name(attr), order));
        return this;
    }

    public Q orderByAsc(SingularAttribute attr) {
        return orderBy(attr, SimpleQuery.Od.ASC);
    }

    public Q orderByDesc(SingularAttribute attr) {
        return orderBy(attr, SimpleQuery.Od.DESC);
    }

    public Q start(int start) {
        this.start = start;
        return this;
    }

    public Q limit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T find() {
        return (T) Criteria.first(criteria.select(entityClass, Criteria.Mode.ENTITY, selects, orders, start, 1));
    }

    public <T> List<T> list() {
        return criteria.select(entityClass, Criteria.Mode.ENTITY, selects, orders, start, limit);
    }

    @SuppressWarnings("unchecked")
    public <T> T findValue() {
        return (T) Criteria.first(criteria.select(entityClass, Criteria.Mode.VALUE, selects, orders, start, 1));
    }

    // with no field selected, the values are the records themselves
    public <T> List<T> listValues() {
        return selects.isEmpty() ? list() : criteria.select(entityClass, Criteria.Mode.VALUE, selects, orders, start, limit);
    }

    public Tuple findTuple() {
        return Criteria.first(criteria.<Tuple>select(entityClass, Criteria.Mode.TUPLE, selects, orders, start, 1));
    }

    public List<Tuple> listTuple() {
        return criteria.select(entityClass, Criteria.Mode.TUPLE, selects, orders, start, limit);
    }

    public Long count() {
        return criteria.count(entityClass);
    }

    public boolean isExists() {
        return criteria.count(entityClass) > 0;
    }
}
