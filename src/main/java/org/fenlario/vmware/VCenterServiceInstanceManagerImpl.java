/*
 * Keeps one cached vCenter connection per vCenter uuid and creates new connections on demand.
 * getSingletonVCenterServiceInstance returns the cached connection while its session is active and
 * younger than the renewal window. Otherwise it drops that connection and builds a replacement
 * through getVCenterServiceInstance(VCenterVO). That builder limits concurrent logins per vCenter
 * with a semaphore sized from global config, converts the configured timeouts from seconds to
 * milliseconds and sets the session locale to US English. Both maps are static, so the pool and
 * the permits are shared by every instance of this class.
 */
package org.fenlario.vmware;

import com.google.common.collect.Maps;
import com.vmware.vim25.UserSession;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VCenterServiceInstanceManagerImpl implements VCenterServiceInstanceManager {
    private static final CLogger logger = Utils.getLogger(VCenterServiceInstanceManagerImpl.class);
    // a session active for longer than this many minutes since login is renewed
    private static final long NEED_RENEW_MIN = 20;
    /**
     * Keyed by vCenter uuid. Entries are added only by getSingletonVCenterServiceInstance and
     * removed through removeSingletonVCenterServiceInstance.
     */
    private final static Map<String, VCenterServiceInstance> instancePool = new ConcurrentHashMap<>();
    /**
     * Holds one semaphore per vCenter uuid. Each is created lazily, is never removed, and caps how
     * many new connections to that vCenter are opened at the same time.
     */
    private final static Map<String, Semaphore> semaphoreMap = Maps.newConcurrentMap();

    @Override
    public VCenterServiceInstance getSingletonVCenterServiceInstance(VCenterVO vo) {
        String vcid = vo.getUuid();
        VCenterServiceInstance existSI = instancePool.getOrDefault(vcid, null);
        if (existSI != null) {
            if (instanceIsAlive(existSI)) {
                return existSI;
            } else {
                // The stale entry must go first; otherwise computeIfAbsent would find the key
                // present and hand back the dead instance.
                removeSingletonVCenterServiceInstance(vo, existSI);
            }
        }
        // If the factory throws, ConcurrentHashMap records no entry, so the next call tries to
        // connect again. The rewrapped message names the vCenter.
        return instancePool.computeIfAbsent(vcid, v -> {
            try {
                return getVCenterServiceInstance(vo);
            } catch (Throwable ex) {
                logger.warn(String.format("[vc] get service instance for vCenter %s failed because %s",
                        vo.getName(), ex.getMessage()));
                throw new OperationFailureException(Platform.operr(String.format("[vc] get service instance for vCenter %s failed because %s",
                        vo.getName(), ex.getMessage())));
            }
        });
    }

    /**
     * Synchronized, and it compares against the current pool entry. A caller still holding an old
     * instance therefore cannot evict a fresh one that another thread has already put in its
     * place.
     */
    public synchronized void removeSingletonVCenterServiceInstance(VCenterVO vo, VCenterServiceInstance existSI) {
        if (existSI.equals(instancePool.get(vo.getUuid()))) {
            logger.info(String.format("remove vCenter[%s] service instance", vo.getUuid()));
            instancePool.remove(vo.getUuid());
        }
    }

    private boolean instanceIsAlive(VCenterServiceInstance si) {
        try {
            // Without service content or a session manager, the instance counts as dead and no
            // remote call is made.
            if (si.getServiceContent() == null || si.getSessionManager() == null) {
                return false;
            }
            UserSession session = si.getSessionManager().getCurrentSession();
            // The instance is dead if the server no longer reports the session as active, or if
            // the session has outlived the renewal window.
            if (!si.getSessionManager().sessionIsActive(session.getKey(), session.getUserName()) || needReNew(session)) {
                return false;
            }
        } catch (Throwable t) {
            logger.warn("check vCenter instance is alive failed", t);
            return false;
        }
        return true;
    }

    private boolean needReNew(UserSession s) {
        // Measures the span from login to last activity, not to the present. With NEED_RENEW_MIN
        // 20, a login at minute 0 and last activity at minute 21 gives 21 > 20, so the session is
        // renewed; activity at exactly minute 20 is not renewed.
        if (s.getLastActiveTime().getTimeInMillis() - s.getLoginTime().getTimeInMillis() > TimeUnit.MINUTES.toMillis(NEED_RENEW_MIN)) {
            return true;
        }
        return false;
    }

    @Override
    public VCenterServiceInstance getVCenterServiceInstance(VCenterVO vcvo, int readTimeout) {
        String vCenterUrl = VMwareHelper.buildVCenterUrl(isHttps(vcvo), vcvo.getDomainName(),vcvo.getPort());

        try {
            // The connection timeout comes from global config and the read timeout from the
            // caller. Both are in seconds and are multiplied by 1000, so 30 becomes 30000 ms. This
            // overload does not take the per-vCenter semaphore.
            VCenterServiceInstance si = getVCenterServiceInstance(new URL(vCenterUrl), vcvo.getUserName(), vcvo.getPassword(),
                    isHttps(vcvo), VCenterGlobalConfig.VCENTER_CONNECTION_TIMEOUT.value(Integer.class) * 1000, readTimeout * 1000);
            si.getSessionManager().setLocale(Locale.US.toString());
            return si;
        } catch (Throwable ex) {
            ErrorCode code = Platform.operr("failed to connect to vCenter: %s: %s", vCenterUrl, ex.getMessage());
            logger.error(code.getDetails(), ex);
            throw new OperationFailureException(code);
        }
    }

    private boolean isHttps(VCenterVO vcvo) {
        // Any positive https flag means HTTPS; zero or a negative value means plain HTTP. Callers
        // pass the same result as the ignoreCert argument.
        if (vcvo.getHttps() > 0) {
            return true;
        }

        return false;
    }

    @Override
    public VCenterServiceInstance getVCenterServiceInstance(URL url, String username, String password, boolean ignoreCert, int connectTimeout, int readTimeout) throws MalformedURLException, RemoteException {
        return new VCenterServiceInstance(url, username, password, ignoreCert, connectTimeout, readTimeout);
    }

    @Override
    public VCenterServiceInstance getVCenterServiceInstance(URL url, String username, String password, boolean ignoreCert) throws MalformedURLException, RemoteException {
        return new VCenterServiceInstance(url, username, password, ignoreCert);
    }

    @Override
    public VCenterServiceInstance getVCenterServiceInstance(VCenterVO vcvo) {
        // All callers for the same vCenter uuid share this one permit pool.
        Semaphore semaphore = getVCenterSemaphore(vcvo);
        String vCenterUrl = VMwareHelper.buildVCenterUrl(isHttps(vcvo), vcvo.getDomainName(),vcvo.getPort());
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            logger.warn(String.format("get vCenter[%s] si permit failed, current available permits: %s",
                    vcvo.getUuid(), semaphore.availablePermits()));
            // Restores the interrupt flag before failing. No permit was taken, so nothing is
            // released.
            Thread.currentThread().interrupt();
            throw new CloudRuntimeException(e);
        }

        try {
            VCenterServiceInstance si = new VCenterServiceInstance(new URL(vCenterUrl), vcvo.getUserName(),
                    vcvo.getPassword(), isHttps(vcvo),
                    VCenterGlobalConfig.VCENTER_CONNECTION_TIMEOUT.value(Integer.class) * 1000,
                    VCenterGlobalConfig.VCENTER_READ_TIMEOUT.value(Integer.class) * 1000);
            si.getSessionManager().setLocale(Locale.US.toString());
            logger.info(String.format("get new si for vCenter[%s] successfully", vcvo.getUuid()));
            return si;
        } catch (Throwable ex) {
            ErrorCode code = Platform.operr("failed to connect to vCenter: %s: %s", vCenterUrl, ex.getMessage());
            logger.error(code.getDetails(), ex);
            throw new OperationFailureException(code);
        } finally {
            // Reached only after a successful acquire. It returns the permit whether the
            // connection succeeded or threw.
            semaphore.release();
        }
    }

    private Semaphore getVCenterSemaphore(VCenterVO vCenterVO) {
        // The permit count is read once, when the semaphore is first created. Later config changes
        // do not resize an existing semaphore.
        return semaphoreMap.computeIfAbsent(vCenterVO.getUuid(), v -> {
            Integer parallelismDegree = VCenterGlobalConfig.VCENTER_GET_INSTANCE_PARALLELISMDEGREE.value(Integer.class);
            logger.debug(String.format("create semaphore for vCenter[%s], parallelismDegree: [%s]",
                    vCenterVO.getUuid(), parallelismDegree));
            return new Semaphore(VCenterGlobalConfig.VCENTER_GET_INSTANCE_PARALLELISMDEGREE.value(Integer.class));

        });
    }
}
