/*
 * Pairs an API message class with the pieces LicenseQuotaChecker needs: an optional function that
 * turns a LicenseQuotaOccupyRequest into the quota the message requires, and a list of boolean
 * conditions run against the message. The add methods return this, so a handler can be built in
 * one chained expression.
 */
package org.fenlario.license;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.Message;
import org.fenlario.utils.function.Function;

public class LicenseQuotaMessageHandler<T extends Message> {
    /**
     * LicenseQuotaChecker compares this with equals against a message's runtime class to pick the
     * handler.
     */
    public Class<T> messageClass;

    private Function<AddonQuotaStruct, LicenseQuotaOccupyRequest> functionalApplyQuotaRequest;

    private List<Function<Boolean, T>> checkConditions = new ArrayList<>();

    public LicenseQuotaMessageHandler(Class<T> clazz) {
        messageClass = clazz;
    }

    /**
     * Replaces any earlier function, because only one quota function is held.
     */
    public LicenseQuotaMessageHandler<T> addMessageRequiredQuotaHandler(Function<AddonQuotaStruct, LicenseQuotaOccupyRequest> function) {
        this.functionalApplyQuotaRequest = function;
        return this;
    }

    /**
     * Conditions run in the order they were added. The first one to return FALSE makes the checker
     * skip the quota check.
     */
    public LicenseQuotaMessageHandler<T> addCheckCondition(Function<Boolean, T> function) {
        checkConditions.add(function);
        return this;
    }

    public Class<T> getMessageClass() {
        return messageClass;
    }

    /**
     * Returns the held list itself, so changes to it affect later checks.
     */
    public List<Function<Boolean, T>> getCheckConditions() {
        return checkConditions;
    }

    public void setCheckConditions(List<Function<Boolean, T>> checkConditions) {
        this.checkConditions = checkConditions;
    }

    public Function<AddonQuotaStruct, LicenseQuotaOccupyRequest> getFunctionalApplyQuotaRequest() {
        return functionalApplyQuotaRequest;
    }

    public void setFunctionalApplyQuotaRequest(Function<AddonQuotaStruct, LicenseQuotaOccupyRequest> functionalApplyQuotaRequest) {
        this.functionalApplyQuotaRequest = functionalApplyQuotaRequest;
    }
}
