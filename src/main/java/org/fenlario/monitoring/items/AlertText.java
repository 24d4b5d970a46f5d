/*
 * Mutable holder of an alert's parts, filled field by field by the caller.
 */
package org.fenlario.monitoring.items;

import java.util.Map;

import org.fenlario.core.Platform;

/**
 * The parts of an alert text; toString joins them into the text.
 */
public class AlertText {
    public String resourceName;
    public String resourceType;
    public String resourceUuid;
    public String itemName;
    public String operator;
    public String threshold;
    public String value;
    public String triggerUuid;
    public boolean problem;
    public Map args;

    @Override
    public String toString() {
        // Eleven values fill eleven placeholders, with itemName used twice. For example, problem
        // true, type Host, name h1, uuid u1, item cpu, value 95, operator >, threshold 90, args
        // {a=1} and trigger t1 give "ALERT Host[name:h1, uuid:u1]: cpu 95 (cpu > 90), arguments
        // {a=1}, trigger[uuid:t1]" before translation.
        return Platform.i18n("%s %s[name:%s, uuid:%s]: %s %s (%s %s %s), arguments %s, trigger[uuid:%s]",
                problem ? Platform.i18n("ALERT") : Platform.i18n("RECOVERED"), resourceType, resourceName, resourceUuid,
                itemName, value, itemName, operator, threshold, args, triggerUuid);
    }
}
