/*
 * Reply to APICreateTemplatedVmInstanceFromVmInstanceMsg, carrying one
 * TemplatedVmInstanceInventory behind a getter and setter.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * RestResponse allTo names the templatedVmInstanceInventory field; the no-argument constructor
 * passes a null api id to APIEvent.
 */
@RestResponse(allTo = "templatedVmInstanceInventory")
public class APICreateTemplatedVmInstanceFromVmInstanceEvent extends APIEvent {
    /**
     * Null until set.
     */
    private TemplatedVmInstanceInventory templatedVmInstanceInventory;

    public APICreateTemplatedVmInstanceFromVmInstanceEvent() {
        super(null);
    }

    public APICreateTemplatedVmInstanceFromVmInstanceEvent(String apiId) {
        super(apiId);
    }

    public TemplatedVmInstanceInventory getTemplatedVmInstanceInventory() {
        return templatedVmInstanceInventory;
    }

    public void setTemplatedVmInstanceInventory(TemplatedVmInstanceInventory templatedVmInstanceInventory) {
        this.templatedVmInstanceInventory = templatedVmInstanceInventory;
    }
}
