// Stand-in for the host's APIQueryMessage: an API query: conditions, paging (start, limit), sorting,
// and whether to count only or also.
package org.fenlario.header.query;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APISyncCallMessage;

public abstract class APIQueryMessage extends APISyncCallMessage {
    private List<QueryCondition> conditions = new ArrayList<>();
    private Integer limit = 1000;
    private Integer start = 0;
    private boolean count;
    private boolean replyWithCount;
    private String sortBy;
    private String sortDirection = "asc";

    public List<QueryCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<QueryCondition> conditions) {
        this.conditions = conditions;
    }

    public void addQueryCondition(String name, QueryOp op, String value) {
        conditions.add(new QueryCondition(name, op, value));
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public boolean isCount() {
        return count;
    }

    public void setCount(boolean count) {
        this.count = count;
    }

    public boolean isReplyWithCount() {
        return replyWithCount;
    }

    public void setReplyWithCount(boolean replyWithCount) {
        this.replyWithCount = replyWithCount;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }
}
