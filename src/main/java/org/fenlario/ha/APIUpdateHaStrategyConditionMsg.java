/*
 * REST action that switches one HA strategy condition on or off. HaManagerImpl writes the state
 * and answers with the refreshed inventory.
 */
package org.fenlario.ha;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/ha-strategy-conditions/{uuid}/actions",
        isAction = true,
        method = HttpMethod.PUT,
        responseClass = APIUpdateHaStrategyConditionEvent.class
)
public class APIUpdateHaStrategyConditionMsg extends APIMessage {
    /**
     * The condition must exist as a HaStrategyConditionVO; otherwise updateHaStrategyCondition
     * fails its completion.
     */
    @APIParam(resourceType = HaStrategyConditionVO.class)
    private String uuid;
    /**
     * This string is stored as is on the condition row, so only these two values ever reach it
     * through this API.
     */
    @APIParam(validValues = {"Enabled", "Disabled"})
    private String state;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
