// Stand-in for the host's APIQueryReply: the reply of an API query; the subclass holds the
// inventories, total holds the count when asked.
package org.fenlario.header.query;

import org.fenlario.header.message.APIReply;

public class APIQueryReply extends APIReply {
    private Long total;

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
