/*
 * Keeps one vCenter connection per vCenter UUID and runs as a lifecycle Component.
 * createServiceInstance fills the pool lazily. It looks up the VCenterVO through the injected
 * DatabaseFacade, connects with VMwareHelper and caches the result. stop logs out each pooled
 * connection.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.ServiceInstance;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Component;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VCenterConnectionFacadeImpl implements VCenterConnectionFascade, Component {
    private static final CLogger logger = Utils.getLogger(VCenterConnectionFacadeImpl.class);

    /**
     * An entry is added only after both the database lookup and the connect succeed, so a failed
     * attempt leaves nothing cached.
     */
    private Map<String, ServiceInstance> instancePool = new HashMap<>();

    @Autowired
    private DatabaseFacade dbf;

    @Override
    public boolean start() {
        // Returning true reports that the component started.
        return true;
    }

    @Override
    public boolean stop() {
        // Entries stay in the map after logout.
        for(Map.Entry<String, ServiceInstance> entry : instancePool.entrySet()) {
            ServiceInstance si = entry.getValue();
            si.getServerConnection().logout();
        }

        return true;
    }

    @Override
    public ServiceInstance getServiceInstance(String vcUuid) {
        return null;
    }

    /**
     * The lock makes check-then-put atomic, so concurrent callers for the same UUID share one
     * connection instead of each opening their own.
     */
    private synchronized ServiceInstance createServiceInstance(String vcUuid) {
        if (instancePool.containsKey(vcUuid)) {
            return instancePool.get(vcUuid);
        }

        VCenterVO vo = dbf.findByUuid(vcUuid, VCenterVO.class);
        if (vo == null) {
            String msg = String.format("vCenter [%s] not found", vcUuid);
            throw new CloudRuntimeException(msg);
        }

        // A null result is turned into an exception, so the pool never stores null.
        ServiceInstance si = VMwareHelper.getVCenterServiceInstance(vo);
        if (si == null) {
            String msg = String.format("Connect vCenter [%s] failed", vcUuid);
            throw new CloudRuntimeException(msg);
        }

        instancePool.put(vcUuid, si);
        return si;
    }
}
