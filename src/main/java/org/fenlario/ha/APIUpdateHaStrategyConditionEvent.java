/*
 * Answer to APIUpdateHaStrategyConditionMsg, carrying the condition after its update.
 */
package org.fenlario.ha;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo names inventory as the field the REST response is taken from.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateHaStrategyConditionEvent extends APIEvent {
    /**
     * Built by HaManagerImpl.updateHaStrategyCondition from the refreshed database row.
     */
    private HaStrategyConditionInventory inventory;

    public APIUpdateHaStrategyConditionEvent() {
        super(null);
    }

    public APIUpdateHaStrategyConditionEvent(String apiId) {
        super(apiId);
    }

    public HaStrategyConditionInventory getInventory() {
        return inventory;
    }

    public void setInventory(HaStrategyConditionInventory inventory) {
        this.inventory = inventory;
    }
}
