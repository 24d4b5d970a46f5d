/*
 * Declares the REST query for scheduler job groups: a GET on the collection path, or on the
 * single-item path with a uuid. The results are built from job group inventories and returned in
 * the named reply class.
 */
package org.fenlario.scheduler;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.scheduler.SchedulerJobGroupInventory;

@AutoQuery(replyClass = APIQuerySchedulerJobGroupReply.class, inventoryClass = SchedulerJobGroupInventory.class)
@RestRequest(
        path = "/scheduler/jobgroups",
        optionalPaths = {"/scheduler/jobgroups/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQuerySchedulerJobGroupReply.class
)
public class APIQuerySchedulerJobGroupMsg extends APIQueryMessage {

    // Sample query conditions, each a field=value pair, used as the example for this API.
    public static List<String> __example__() {
        return Arrays.asList("name=TestJobGroup", "state=Enabled");
    }
}
