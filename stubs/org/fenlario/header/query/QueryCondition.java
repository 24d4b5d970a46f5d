// Stand-in for the host's QueryCondition: one condition of an API query (field name, operator, value).
package org.fenlario.header.query;

public class QueryCondition {
    private String name;
    private String op;
    private String value;

    public QueryCondition() {
    }

    public QueryCondition(String name, QueryOp op, String value) {
        this.name = name;
        this.op = op.toString();
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
