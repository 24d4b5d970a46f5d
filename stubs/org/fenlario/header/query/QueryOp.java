// Stand-in for the host's QueryOp: the operators of API query conditions, written as in a REST query
// ("name=value", "name>=value", "name?=a,b", "name~=pattern%", "name is null").
package org.fenlario.header.query;

public enum QueryOp {
    EQ("="),
    NOT_EQ("!="),
    GT_AND_EQ(">="),
    LT_AND_EQ("<="),
    GT(">"),
    LT("<"),
    NOT_IN("!?="),
    IN("?="),
    NOT_LIKE("!~="),
    LIKE("~="),
    IS_NULL("is null"),
    NOT_NULL("not null");

    private final String op;

    QueryOp(String op) {
        this.op = op;
    }

    @Override
    public String toString() {
        return op;
    }

    public static QueryOp valueOfOp(String op) {
        for (QueryOp o : values()) {
            if (o.op.equals(op)) {
                return o;
            }
        }
        throw new IllegalArgumentException("unknown query operator " + op);
    }
}
