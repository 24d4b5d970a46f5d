/*
 * Decides whether an API message fits within a module's add-on license quota. When the component
 * starts, it collects the quota message handlers from every ReportAddonQuotaUsageExtensionPoint
 * plugin, grouped by module name, and rejects duplicates by message class. checkQuota finds the
 * handler whose message class equals the message's exact runtime class. It runs that handler's
 * conditions to decide whether the check applies, asks the handler's function how much quota the
 * message needs given current usage, and hands that to LicenseManager.checkAddonQuota. Before
 * start() runs, or for a module or class with no handler, nothing is checked and null is returned.
 */
package org.fenlario.license;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.message.Message;
import org.fenlario.utils.function.Function;

public class LicenseQuotaChecker implements Component {
    /**
     * Supplies the module's current add-on usage and performs the final quota comparison.
     */
    @Autowired
    protected LicenseManager licMgr;
    /**
     * Source of the extension-point plugins read once in start().
     */
    @Autowired
    protected PluginRegistry pluginRgty;
    /**
     * Module name to its quota handlers, in plugin registration order; filled only by
     * populateExtensions, so it is empty until start() runs.
     */
    private final Map<String, List<LicenseQuotaMessageHandler<? extends Message>>> licenseQuotaMessageHandlerMap = new HashMap<>();

    /**
     * Returns null whenever no quota check is made: no handler matches, or a handler condition
     * opts out. Otherwise it returns whatever the license manager reports for the required quota.
     */
    public ErrorCode checkQuota(String module, Message msg) {
        LicenseQuotaMessageHandler<? extends Message> apiMsgHandler = getMsgHandler(module, msg);
        if (apiMsgHandler == null) {
            return null;
        }
        if (needSkipCheck(msg, apiMsgHandler)) {
            return null;
        }

        // requireQuota repeats the handler lookup; if the handler has no quota function, the
        // manager receives an empty AddonQuotaStruct.
        return licMgr.checkAddonQuota(module, requireQuota(module, msg));
    }

    /**
     * Public so callers can learn the needed quota without checking it. It returns null when no
     * handler matches the module and message class.
     */
    public AddonQuotaStruct requireQuota(String module, Message msg) {
        LicenseQuotaMessageHandler<? extends Message> apiMsgHandler = getMsgHandler(module, msg);
        if (apiMsgHandler == null) {
            return null;
        }

        LicenseQuotaOccupyRequest occupyRequest = new LicenseQuotaOccupyRequest();
        occupyRequest.setMsg(msg);
        // The handler's function sees both the message and what the module already occupies, so it
        // can compute the quota still needed.
        occupyRequest.setOccupiedResources(licMgr.getAddonLicenseUsedResource(module));
        Function<AddonQuotaStruct, LicenseQuotaOccupyRequest> function = apiMsgHandler.getFunctionalApplyQuotaRequest();
        // The default stays an empty struct when the handler has no quota function registered.
        AddonQuotaStruct needQuotaStruct = new AddonQuotaStruct();
        if (function != null) {
            needQuotaStruct = function.call(occupyRequest);
        }
        return needQuotaStruct;
    }

    /**
     * Matching uses equals on Class objects, so a handler for a superclass does not match a
     * subclass message. If several handlers share a class, findFirst picks the earliest
     * registered.
     */
    private LicenseQuotaMessageHandler<? extends Message> getMsgHandler(String module, Message msg) {
        if (!checkParam(module, msg)) {
            return null;
        }
        // The get cannot return null here, because checkParam already rejected modules without
        // handlers.
        Optional<LicenseQuotaMessageHandler<? extends Message>> handler = licenseQuotaMessageHandlerMap.get(module).stream()
                .filter(it -> it.getMessageClass().equals(msg.getClass()))
                .findFirst();
        return handler.orElse(null);
    }

    /**
     * True only for a non-null message whose module has at least one handler registered for its
     * exact class.
     */
    private boolean checkParam(String module, Message msg) {
        if (msg == null) {
            return false;
        }

        List<LicenseQuotaMessageHandler<? extends Message>> messageHandlers = licenseQuotaMessageHandlerMap.get(module);
        if (messageHandlers == null || messageHandlers.isEmpty()) {
            return false;
        }

        List<LicenseQuotaMessageHandler<? extends Message>> handlers = messageHandlers.stream()
                .filter(it -> it.getMessageClass().equals(msg.getClass()))
                .collect(Collectors.toList());
        if (handlers.isEmpty() || handlers.get(0) == null) {
            return false;
        }
        return true;
    }

    // the check is skipped as soon as any condition returns false
    private boolean needSkipCheck(Message msg, LicenseQuotaMessageHandler checker) {
        for (Object condition : checker.getCheckConditions()) {
            // The cast is needed because checker is used raw here. The message passed in is of the
            // handler's class, since lookup matched it exactly.
            Boolean result = ((Function<Boolean, Message>) condition).call(msg);
            if (result == Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean start() {
        // The handler map must be filled here before any quota check can find a handler.
        populateExtensions();
        return true;
    }

    private void populateExtensions() {
        for (ReportAddonQuotaUsageExtensionPoint ext : pluginRgty.getExtensionList(ReportAddonQuotaUsageExtensionPoint.class)) {
            // Several extensions may report the same module name; their handler lists are appended
            // into one list under that key.
            List<LicenseQuotaMessageHandler<? extends Message>> list = licenseQuotaMessageHandlerMap.getOrDefault(ext.getModuleName(), new ArrayList<>());

            List<LicenseQuotaMessageHandler<? extends Message>> handlers = ext.getLicenseQuotaMessageHandlers();
            if (!CollectionUtils.isEmpty(handlers)) {
                // Duplicates are checked within this one extension's list. An exception here
                // aborts start().
                checkLicenseQuotaMessageHandler(handlers, ext.getModuleName());
                list.addAll(handlers);
            }
            // The key is stored even when the extension has no handlers, leaving an empty list
            // that checkParam treats as "no handler".
            licenseQuotaMessageHandlerMap.put(ext.getModuleName(), list);
        }
    }

    private void checkLicenseQuotaMessageHandler(List<LicenseQuotaMessageHandler<? extends Message>> handlers, String module) {
        // Counts handlers per message class. For example, two handlers for the same class give a
        // count of 2, which throws below.
        Map<? extends Class<? extends Message>, Long> map = handlers.stream().collect(Collectors.groupingBy(LicenseQuotaMessageHandler::getMessageClass, Collectors.counting()));
        map.forEach((k, v) -> {
            if (v > 1) {
                throw new CloudRuntimeException(String.format("duplicate LicenseQuotaMessageHandler for API Message[%s] in module[%s]", k.getName(), module));
            }
        });
    }

    @Override
    public boolean stop() {
        return true;
    }
}
