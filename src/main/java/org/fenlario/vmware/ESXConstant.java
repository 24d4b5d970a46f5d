/*
 * Names used by the ESX code: service id, hypervisor type, image type and host allocator strategy;
 * two fields are marked @PythonClass.
 */
package org.fenlario.vmware;

import org.fenlario.header.configuration.PythonClass;

@PythonClass
public class ESXConstant {
    public static final String SERVICE_ID = "esx";
    @PythonClass
    public static final String VMWARE_HYPERVISOR_TYPE = "ESX";
    @PythonClass
    public static final String VMWARE_IMAGE_TYPE = "vmware";
    public static final String ESX_HOST_ALLOCATOR_STRATEGY = "EsxHostAllocatorStrategy";
}
