/*
 * Gathers every VmNicQosInterface extension from the plugin registry at start and indexes it by
 * the NIC type it reports, so callers can fetch the right QoS backend with a map lookup
 * afterwards.
 */
package org.fenlario.network.service.nicqos;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.exception.CloudRuntimeException;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VmNicQosManagerImpl implements Component, VmNicQosManager {
	@Autowired
	private PluginRegistry pluginRgty;

	/**
	 * Filled only by start; holds one backend per NIC type.
	 */
	private final Map<String, VmNicQosInterface> nicQosMap = new HashMap<>();

	@Override
	public boolean start() {
		for (VmNicQosInterface extp : pluginRgty.getExtensionList(VmNicQosInterface.class)) {
			// A second extension for a type already present makes start throw, naming both
			// classes, instead of silently replacing the first.
			VmNicQosInterface old = nicQosMap.get(extp.getVmNicType());
			if (old != null) {
				throw new CloudRuntimeException(String.format("duplicate VmNicQosInterface[%s, %s] for type[%s]",
						extp.getClass().getName(), old.getClass().getName(), extp.getVmNicType()));
			}
			nicQosMap.put(extp.getVmNicType(), extp);
		}
		return true;
	}

	@Override
	public boolean stop() {
		return true;
	}

	@Override
	public VmNicQosInterface getNicQosInterface(String vmNicType) {
		// Yields null for a type with no registered backend, or before start has run.
		return nicQosMap.get(vmNicType);
	}
}
