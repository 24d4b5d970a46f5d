// Stand-in for the host's older criteria query helper (dbf.createQuery), with its operators and orders.
package org.fenlario.core.db;

import java.util.List;

import javax.persistence.Tuple;
import javax.persistence.metamodel.SingularAttribute;

public interface SimpleQuery<T> {
    enum Op {
        EQ, NOT_EQ, IN, NOT_IN, GT, GTE, LT, LTE, LIKE, NOT_LIKE, NULL, NOT_NULL
    }

    enum Od {
        ASC, DESC
    }

    SimpleQuery<T> add(SingularAttribute attr, Op op, Object... values);

    SimpleQuery<T> select(SingularAttribute... attrs);

    SimpleQuery<T> orderBy(SingularAttribute attr, Od order);

    SimpleQuery<T> setLimit(int limit);

    T find();

    List<T> list();

    <K> K findValue();

    <K> List<K> listValue();

    Tuple findTuple();

    List<Tuple> listTuple();

    boolean isExists();

    Long count();
}
