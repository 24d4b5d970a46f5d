/*
 * Synchronous GET request for paged license records, answered by APIGetLicenseRecordsReply and
 * marked SuppressCredentialCheck. Its paging, count and sort parameters are all optional, and
 * field initializers set their defaults.
 */
package org.fenlario.license;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.SuppressCredentialCheck;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/licenses/records",
        method = HttpMethod.GET,
        responseClass = APIGetLicenseRecordsReply.class
)
@SuppressCredentialCheck
public class APIGetLicenseRecordsMsg extends APISyncCallMessage {

    /**
     * Boxed Integers that start at 20 and 0 and keep those values unless a setter or the request
     * overrides them; because they are boxed, they can also be set to null.
     */
    @APIParam(required = false)
    private Integer limit = 20;
    @APIParam(required = false)
    private Integer start = 0;
    /**
     * Two separate flags, both false by default; the code here gives no rule for combining them.
     */
    @APIParam(required = false)
    private boolean replyWithCount = false;
    @APIParam(required = false)
    private boolean count = false;

    /**
     * Only the listed field names, and at the next field the listed directions, pass the
     * parameter's validValues; both fields stay null when omitted.
     */
    @APIParam(required = false, validValues = {"issuedDate", "expiredDate", "uploadDate"})
    private String sortBy;

    @APIParam(required = false, validValues = {"asc", "desc"})
    private String sortDirection;

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getStart() {
        return start;
    }

    public boolean isReplyWithCount() {
        return replyWithCount;
    }

    public void setReplyWithCount(boolean replyWithCount) {
        this.replyWithCount = replyWithCount;
    }

    public boolean isCount() {
        return count;
    }

    public void setCount(boolean count) {
        this.count = count;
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

    public static APIGetLicenseRecordsMsg __example__() {
        // Sets limit and start to their default values again, asks for the count in the reply, and
        // sorts by uploadDate in descending order.
        APIGetLicenseRecordsMsg msg = new APIGetLicenseRecordsMsg();

        msg.setLimit(20);
        msg.setStart(0);
        msg.setReplyWithCount(true);
        msg.setCount(false);
        msg.setSortBy("uploadDate");
        msg.setSortDirection("desc");

        return msg;
    }
}
