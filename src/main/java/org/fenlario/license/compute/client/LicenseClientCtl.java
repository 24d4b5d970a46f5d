/*
 * Acts as the client side of a license service: it keeps a key store file (keystore.p12) and a
 * server public key file (server_pub.pem) in one fixed local folder, and it sends REST calls to a
 * remote license server for log-in and log-out, license and add-on queries, and application and
 * capacity requests. Each remote call first builds a request through the inherited http and
 * buildPath helpers. Most calls then authenticate either with a session UUID in an OAuth
 * Authorization header or with an access key signature computed on the built request before it is
 * sent. Failures fall into two layers, a request that did not complete and a reply that reports
 * failure, and both are mapped to license error codes tagged with the server's IP and HTTP port.
 * Query calls return an ErrorableValue or feed a completion directly, while calls that post an
 * operation hand the first reply to WaitingForResponse, which delivers the final typed event
 * through the caller's completion.
 */
package org.fenlario.license.compute.client;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.interfaces.RSAPublicKey;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.http.HttpMethod;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusGlobalProperty;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.header.identity.APILogInByAccountMsg;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.APILogOutMsg;
import org.fenlario.header.identity.APILogOutReply;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.rest.RestHttp;
import org.fenlario.license.APIGetLicenseAddOnsMsg;
import org.fenlario.license.APIGetLicenseAddOnsReply;
import org.fenlario.license.APIGetLicenseInfoMsg;
import org.fenlario.license.APIGetLicenseInfoReply;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationEvent;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationMsg;
import org.fenlario.license.LicenseAddOnInventory;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.LicenseInventory;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityMsg;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityReply;
import org.fenlario.license.api.server.APIRequestLicenseCapacityEvent;
import org.fenlario.license.api.server.APIRequestLicenseCapacityMsg;
import org.fenlario.license.api.server.APIUnregisterLicenseRequestedApplicationEvent;
import org.fenlario.license.api.server.APIUnregisterLicenseRequestedApplicationMsg;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;
import org.fenlario.license.api.server.APIVerifyLicenseServerMsg;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationEvent;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class LicenseClientCtl extends AbstractLicenseCtl {
    private static final CLogger logger = Utils.getLogger(LicenseClientCtl.class);

    /**
     * Overrides the base class hook with this class's single static logger, so anything logged
     * through getLogger carries this class's name.
     */
    @Override
    public CLogger getLogger() {
        return logger;
    }

    /**
     * Root folder for the client-side license files. The key store and server public key methods
     * below repeat this directory as a literal instead of calling this method, so changing the
     * folder means changing every copy.
     */
    @Override
    protected String getBaseFolder() {
        return "/var/lib/zstack/license/client";
    }

    /**
     * Each key store method here fixes the location to keystore.p12 in the client folder and
     * delegates to the inherited overload that takes a path; that overload does the actual
     * preparing, writing, loading, lookup or deletion.
     */
    public ErrorCode prepareKeyStore() {
        Path keyStorePath = Paths.get("/var/lib/zstack/license/client", "keystore.p12");
        return prepareKeyStore(keyStorePath);
    }

    /**
     * Stores the given bytes as the client key store at the fixed path, returning whatever
     * ErrorCode the inherited overload reports.
     */
    public ErrorCode writeKeyStore(byte[] keyStoreBytes) {
        Path keyStorePath = Paths.get("/var/lib/zstack/license/client", "keystore.p12");
        return writeKeyStore(keyStorePath, keyStoreBytes);
    }

    /**
     * Loads the key store from the fixed path; success or failure is carried in the ErrorableValue
     * rather than in a separate return code.
     */
    public ErrorableValue<KeyStore> loadKeyStore() {
        Path keyStorePath = Paths.get("/var/lib/zstack/license/client", "keystore.p12");
        return loadKeyStore(keyStorePath);
    }

    /**
     * Looks up an RSA public key inside the client key store at the fixed path, with the outcome
     * wrapped in an ErrorableValue like loadKeyStore.
     */
    public ErrorableValue<RSAPublicKey> findPublicKeyFromKeyStore() {
        Path keyStorePath = Paths.get("/var/lib/zstack/license/client", "keystore.p12");
        return findPublicKeyFromKeyStore(keyStorePath);
    }

    /**
     * Removes the key store through the inherited overload and returns nothing, so a caller cannot
     * learn from this call whether the file was actually removed.
     */
    public void deleteKeyStoreIgnoreError() {
        Path keyStorePath = Paths.get("/var/lib/zstack/license/client", "keystore.p12");
        deleteKeyStoreIgnoreError(keyStorePath);
    }

    /**
     * The server public key lives in its own file beside the key store. Write, read and delete all
     * use the same server_pub.pem path, so a key written here is the one readServerPublicKey later
     * returns.
     */
    public ErrorCode writeServerPublicKey(String key) {
        Path path = Paths.get("/var/lib/zstack/license/client", "server_pub.pem");
        return writePublicKey(path, key);
    }

    public ErrorableValue<String> readServerPublicKey() {
        Path path = Paths.get("/var/lib/zstack/license/client", "server_pub.pem");
        return readPublicKey(path);
    }

    /**
     * Returns nothing, so a caller cannot learn from this call whether the public key file was
     * removed.
     */
    public void deleteServerPublicKeyIgnoreError() {
        Path path = Paths.get("/var/lib/zstack/license/client", "server_pub.pem");
        deletePublicKeyIgnoreError(path);
    }

    /**
     * Logs in by account and returns the session inventory. The caller's parameter map is wrapped
     * under one key, so a map m is sent as the JSON object {"logInByAccount": m}.
     */
    public ErrorableValue<SessionInventory> logIn(Map<String, Object> logInParam) {
        // Sent with PUT and the log-in timeout. This request carries neither an Authorization
        // header nor an access key signature.
        ErrorableValue<APILogInReply> response = http(APILogInReply.class)
                .withPath(buildPath(APILogInByAccountMsg.class))
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForLogIn)
                .withBodyJson(map(e("logInByAccount", logInParam)))
                .putWithErrorCode();

        // First layer: the request itself did not complete. This is reported as
        // CONNECT_TO_SERVER_ERROR with the transport error as cause, and the server IP and HTTP
        // port are attached as opaque data for diagnosis.
        if (!response.isSuccess()) {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.CONNECT_TO_SERVER_ERROR, "failed to connect to license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        }

        // Second layer: the server answered, but the reply reports failure. That becomes
        // LOGIN_TO_SERVER_ERROR with the server's own error as cause, so a rejected log-in is
        // distinguishable from an unreachable server.
        if (response.result.isSuccess()) {
            return ErrorableValue.of(response.result.getInventory());
        } else {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.LOGIN_TO_SERVER_ERROR, "failed to log in license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.result.getError())
            );
        }
    }

    /**
     * Ends a session with DELETE. The session UUID is passed to buildPath as a named parameter
     * instead of going into an Authorization header, and the log-in timeout is reused. Returns
     * null on success and an ErrorCode otherwise.
     */
    public ErrorCode logOut(String sessionUuid) {
        ErrorableValue<APILogOutReply> response = http(APILogOutReply.class)
                .withPath(
                        buildPath(
                                APILogOutMsg.class,
                                map(e("sessionUuid", sessionUuid))
                        )
                )
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForLogIn)
                .deleteWithErrorCode();

        // A request that did not complete maps to CONNECT_TO_SERVER_ERROR, while a failure
        // reported in the reply maps to API_TO_SERVER_ERROR. Both carry the server IP and port.
        if (!response.isSuccess()) {
            return Platform.err(LicenseErrors.CONNECT_TO_SERVER_ERROR, "failed to log out on license server")
                    .withOpaque("remote.ip", remoteManagementIp)
                    .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                    .withCause(response.error);
        }

        if (response.result.isSuccess()) {
            return null;
        } else {
            return Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to log out on license server")
                    .withOpaque("remote.ip", remoteManagementIp)
                    .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                    .withCause(response.result.getError());
        }
    }

    /**
     * Fetches license info using a session, sent as a GET with the getter timeout. The header
     * value is the session UUID prefixed by "OAuth ", so session abc becomes "OAuth abc".
     */
    public ErrorableValue<LicenseInventory> getLicenseInfo(String sessionUuid) {
        ErrorableValue<APIGetLicenseInfoReply> response = http(APIGetLicenseInfoReply.class)
                .withPath(buildPath(APIGetLicenseInfoMsg.class))
                .withHeader("Content-Type", "application/json")
                .withHeader("Authorization", "OAuth " + sessionUuid)
                .withTimeoutInMillis(timeoutInMillisForGetter)
                .getWithErrorCode();

        // The transport and reply failures share one message but differ in code:
        // CONNECT_TO_SERVER_ERROR for the first and API_TO_SERVER_ERROR for the second.
        if (!response.isSuccess()) {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.CONNECT_TO_SERVER_ERROR, "failed to get license info from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        }

        if (response.result.isSuccess()) {
            return ErrorableValue.of(response.result.getInventory());
        } else {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to get license info from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.result.getError())
            );
        }
    }

    /**
     * Access key variant of getLicenseInfo. The request is fully built but not sent, because the
     * signature is computed on this RestHttp object; it is sent only after signing succeeds.
     */
    public ErrorableValue<LicenseInventory> getLicenseInfo(String accessKeyId, String accessKeySecret) {
        RestHttp<APIGetLicenseInfoReply> restHttp = http(APIGetLicenseInfoReply.class)
                .withPath(buildPath(APIGetLicenseInfoMsg.class))
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForGetter);

        // The GET method name is passed for signing. A signing error is returned as is, without
        // opaque server data, and no request is sent.
        ErrorCode error = calculateAccessKeySignature(restHttp, accessKeyId, accessKeySecret, HttpMethod.GET.toString());
        if (error != null) {
            return ErrorableValue.ofErrorCode(error);
        }

        // Past this point the two-layer failure mapping is the same as in the session variant.
        ErrorableValue<APIGetLicenseInfoReply> response = restHttp.getWithErrorCode();

        if (!response.isSuccess()) {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.CONNECT_TO_SERVER_ERROR, "failed to get license info from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        }

        if (response.result.isSuccess()) {
            return ErrorableValue.of(response.result.getInventory());
        } else {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to get license info from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.result.getError())
            );
        }
    }

    /**
     * Fetches the list of license add-ons with a session. It uses the same header, timeout and two
     * failure layers as getLicenseInfo, and returns the reply's add-on list on success.
     */
    public ErrorableValue<List<LicenseAddOnInventory>> getLicenseAddOns(String sessionUuid) {
        ErrorableValue<APIGetLicenseAddOnsReply> response = http(APIGetLicenseAddOnsReply.class)
                .withPath(buildPath(APIGetLicenseAddOnsMsg.class))
                .withHeader("Content-Type", "application/json")
                .withHeader("Authorization", "OAuth " + sessionUuid)
                .withTimeoutInMillis(timeoutInMillisForGetter)
                .getWithErrorCode();

        if (!response.isSuccess()) {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.CONNECT_TO_SERVER_ERROR, "failed to get license add-ons from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        }

        if (response.result.isSuccess()) {
            return ErrorableValue.of(response.result.getAddons());
        } else {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to get license add-ons from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.result.getError())
            );
        }
    }

    /**
     * Access key variant of getLicenseAddOns. It builds the request, signs it with GET and then
     * sends it; a signing error stops the call before any network traffic.
     */
    public ErrorableValue<List<LicenseAddOnInventory>> getLicenseAddOns(String accessKeyId, String accessKeySecret) {
        RestHttp<APIGetLicenseAddOnsReply> restHttp = http(APIGetLicenseAddOnsReply.class)
                .withPath(buildPath(APIGetLicenseAddOnsMsg.class))
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForGetter);

        ErrorCode error = calculateAccessKeySignature(restHttp, accessKeyId, accessKeySecret, HttpMethod.GET.toString());
        if (error != null) {
            return ErrorableValue.ofErrorCode(error);
        }

        ErrorableValue<APIGetLicenseAddOnsReply> response = restHttp.getWithErrorCode();

        if (!response.isSuccess()) {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.CONNECT_TO_SERVER_ERROR, "failed to get license add-ons from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        }

        if (response.result.isSuccess()) {
            return ErrorableValue.of(response.result.getAddons());
        } else {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to get license add-ons from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.result.getError())
            );
        }
    }

    /**
     * Registers a license-requested application using a session. The message is sent as {"params":
     * message} by POST with the API timeout and without retry. The first reply is a generic
     * ApiResponse, not the event; the event is obtained afterwards through WaitingForResponse.
     */
    public void registerLicenseRequestedApplication(APIRegisterLicenseRequestedApplicationMsg message, String sessionUuid, ReturnValueCompletion<APIRegisterLicenseRequestedApplicationEvent> completion) {
        ErrorableValue<ApiResponse> response = http(ApiResponse.class)
                .withPath(buildPath(APIRegisterLicenseRequestedApplicationMsg.class))
                .withHeader("Content-Type", "application/json")
                .withHeader("Authorization", "OAuth " + sessionUuid)
                .withTimeoutInMillis(timeoutInMillisForApi)
                .withBodyJson(map(e("params", message)))
                .withoutRetry()
                .postWithErrorCode();

        // Here even a request that did not complete is reported as API_TO_SERVER_ERROR rather than
        // CONNECT_TO_SERVER_ERROR, so callers of this method cannot separate the two layers by
        // error code alone.
        if (!response.isSuccess()) {
            completion.fail(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to register client to license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        } else {
            // Stamps the reply with the path of the registering API message before handing it to
            // WaitingForResponse through withRedirectApiResponse. API_TO_SERVER_ERROR is set as
            // the default error code for that wait.
            response.result.requestUrl = pathOfApiMessage(APIRegisterLicenseRequestedApplicationMsg.class);
            new WaitingForResponse<APIRegisterLicenseRequestedApplicationEvent>(APIRegisterLicenseRequestedApplicationEvent.class)
                    .withRedirectApiResponse(response.result)
                    .withDefaultErrorCode(LicenseErrors.API_TO_SERVER_ERROR)
                    .run(new ReturnValueCompletion<APIRegisterLicenseRequestedApplicationEvent>(completion) {
                        // The wrapper only forwards: success passes the event through unchanged
                        // and fail passes the error code through, so the caller's completion sees
                        // exactly what WaitingForResponse produced.
                        @Override
                        public void success(APIRegisterLicenseRequestedApplicationEvent returnValue) {
                            completion.success(returnValue);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            completion.fail(errorCode);
                        }
                    });
        }
    }

    /**
     * Access key variant of registration. The body is set before signing with the POST method
     * name. A signing error fails the completion and returns at once, so no request is sent and no
     * wait is started.
     */
    public void registerLicenseRequestedApplication(APIRegisterLicenseRequestedApplicationMsg message, String accessKeyId, String accessKeySecret, ReturnValueCompletion<APIRegisterLicenseRequestedApplicationEvent> completion) {
        RestHttp<ApiResponse> restHttp = http(ApiResponse.class)
                .withPath(buildPath(APIRegisterLicenseRequestedApplicationMsg.class))
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForApi)
                .withBodyJson(map(e("params", message)))
                .withoutRetry();

        ErrorCode error = calculateAccessKeySignature(restHttp, accessKeyId, accessKeySecret, HttpMethod.POST.toString());
        if (error != null) {
            completion.fail(error);
            return;
        }

        ErrorableValue<ApiResponse> response = restHttp.postWithErrorCode();

        if (!response.isSuccess()) {
            completion.fail(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to register client to license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        } else {
            // Same hand-off as the session variant: the reply is stamped with the request path and
            // then resolved to the registration event.
            response.result.requestUrl = pathOfApiMessage(APIRegisterLicenseRequestedApplicationMsg.class);
            new WaitingForResponse<APIRegisterLicenseRequestedApplicationEvent>(APIRegisterLicenseRequestedApplicationEvent.class)
                    .withRedirectApiResponse(response.result)
                    .withDefaultErrorCode(LicenseErrors.API_TO_SERVER_ERROR)
                    .run(new ReturnValueCompletion<APIRegisterLicenseRequestedApplicationEvent>(completion) {
                        @Override
                        public void success(APIRegisterLicenseRequestedApplicationEvent returnValue) {
                            completion.success(returnValue);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            completion.fail(errorCode);
                        }
                    });
        }
    }

    /**
     * Asks the license server to verify itself using a session. Besides the OAuth header, it sets
     * X-Forwarded-For to this management server's VIP from Platform.getManagementServerVip. By the
     * standard meaning of that header, this names the originating client address.
     */
    public void verifyLicenseServer(APIVerifyLicenseServerMsg message, String sessionUuid, ReturnValueCompletion<APIVerifyLicenseServerEvent> completion) {
        ErrorableValue<ApiResponse> response = http(ApiResponse.class)
                .withPath(buildPath(APIVerifyLicenseServerMsg.class))
                .withHeader("Content-Type", "application/json")
                .withHeader("Authorization", "OAuth " + sessionUuid)
                .withTimeoutInMillis(timeoutInMillisForApi)
                .withHeader("X-Forwarded-For", Platform.getManagementServerVip())
                .withBodyJson(map(e("params", message)))
                .withoutRetry()
                .postWithErrorCode();

        // Both failure layers end up in the completion. A request that did not complete fails
        // here, and a failed reply is left for WaitingForResponse to report.
        if (!response.isSuccess()) {
            completion.fail(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to verify license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        } else {
            // The reply is stamped with the verify message's path, and the final
            // APIVerifyLicenseServerEvent is forwarded unchanged to the caller.
            response.result.requestUrl = pathOfApiMessage(APIVerifyLicenseServerMsg.class);
            new WaitingForResponse<APIVerifyLicenseServerEvent>(APIVerifyLicenseServerEvent.class)
                    .withRedirectApiResponse(response.result)
                    .withDefaultErrorCode(LicenseErrors.API_TO_SERVER_ERROR)
                    .run(new ReturnValueCompletion<APIVerifyLicenseServerEvent>(completion) {
                        @Override
                        public void success(APIVerifyLicenseServerEvent returnValue) {
                            completion.success(returnValue);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            completion.fail(errorCode);
                        }
                    });
        }
    }

    /**
     * Access key variant of verification. The X-Forwarded-For header and the body are both set
     * before signing, so the request is complete when calculateAccessKeySignature runs.
     */
    public void verifyLicenseServer(APIVerifyLicenseServerMsg message, String accessKeyId, String accessKeySecret, ReturnValueCompletion<APIVerifyLicenseServerEvent> completion) {
        RestHttp<ApiResponse> restHttp = http(ApiResponse.class)
                .withPath(buildPath(APIVerifyLicenseServerMsg.class))
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForApi)
                .withHeader("X-Forwarded-For", Platform.getManagementServerVip())
                .withBodyJson(map(e("params", message)))
                .withoutRetry();

        ErrorCode error = calculateAccessKeySignature(restHttp, accessKeyId, accessKeySecret, HttpMethod.POST.toString());
        if (error != null) {
            completion.fail(error);
            return;
        }

        // Sent only after a successful signature; a request that did not complete is reported as
        // API_TO_SERVER_ERROR, just as in the session variant.
        ErrorableValue<ApiResponse> response = restHttp.postWithErrorCode();

        if (!response.isSuccess()) {
            completion.fail(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to verify license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        } else {
            response.result.requestUrl = pathOfApiMessage(APIVerifyLicenseServerMsg.class);
            new WaitingForResponse<APIVerifyLicenseServerEvent>(APIVerifyLicenseServerEvent.class)
                    .withRedirectApiResponse(response.result)
                    .withDefaultErrorCode(LicenseErrors.API_TO_SERVER_ERROR)
                    .run(new ReturnValueCompletion<APIVerifyLicenseServerEvent>(completion) {
                        @Override
                        public void success(APIVerifyLicenseServerEvent returnValue) {
                            completion.success(returnValue);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            completion.fail(errorCode);
                        }
                    });
        }
    }

    /**
     * Unregisters applications using an access key only. The body key is
     * unregisterLicenseRequestedApplication rather than params, the request is sent with PUT, and
     * the completion is a plain Completion that receives no value.
     */
    public void unregisterLicenseRequestedApplication(APIUnregisterLicenseRequestedApplicationMsg message, String accessKeyId, String accessKeySecret, Completion completion) {
        RestHttp<ApiResponse> restHttp = http(ApiResponse.class)
                .withPath(buildPath(APIUnregisterLicenseRequestedApplicationMsg.class))
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForApi)
                .withBodyJson(map(e("unregisterLicenseRequestedApplication", message)))
                .withoutRetry();

        ErrorCode error = calculateAccessKeySignature(restHttp, accessKeyId, accessKeySecret, pathOfApiMessage(APIUnregisterLicenseRequestedApplicationMsg.class));
        if (error != null) {
            completion.fail(error);
            return;
        }

        ErrorableValue<ApiResponse> response = restHttp.putWithErrorCode();

        // A request that did not complete fails the completion with the server IP and port
        // attached. A completed request goes on to the event wait.
        if (!response.isSuccess()) {
            completion.fail(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to unregister applications in license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withCause(response.error)
            );
        } else {
            response.result.requestUrl = pathOfApiMessage(APIUnregisterLicenseRequestedApplicationMsg.class);
            new WaitingForResponse<APIUnregisterLicenseRequestedApplicationEvent>(APIUnregisterLicenseRequestedApplicationEvent.class)
                    .withRedirectApiResponse(response.result)
                    .withDefaultErrorCode(LicenseErrors.API_TO_SERVER_ERROR)
                    .run(new ReturnValueCompletion<APIUnregisterLicenseRequestedApplicationEvent>(completion) {
                        // The unregister event is discarded: success calls the argument-less
                        // completion.success, so the caller learns only that the operation
                        // finished.
                        @Override
                        public void success(APIUnregisterLicenseRequestedApplicationEvent returnValue) {
                            completion.success();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            completion.fail(errorCode);
                        }
                    });
        }
    }

    /**
     * Reads the authorized capacity for one client node using a session. The node UUID from the
     * message is passed to buildPath as a named parameter, and the request is a GET with the
     * getter timeout and no retry. The result is delivered through the completion instead of being
     * returned.
     */
    public void getLicenseAuthorizedCapacity(APIGetLicenseAuthorizedCapacityMsg message, String sessionUuid, ReturnValueCompletion<APIGetLicenseAuthorizedCapacityReply> completion) {
        ErrorableValue<APIGetLicenseAuthorizedCapacityReply> response = http(APIGetLicenseAuthorizedCapacityReply.class)
                .withPath(
                        buildPath(
                                APIGetLicenseAuthorizedCapacityMsg.class,
                                map(e("clientAuthorizedNodeUuid", message.getClientAuthorizedNodeUuid()))
                        )
                )
                .withHeader("Content-Type", "application/json")
                .withHeader("Authorization", "OAuth " + sessionUuid)
                .withTimeoutInMillis(timeoutInMillisForGetter)
                .withoutRetry()
                .getWithErrorCode();

        // Success requires both layers: the request completed and the reply itself reports
        // success. Either failure becomes API_TO_SERVER_ERROR, with the reply's error or the
        // transport error as cause.
        if (response.isSuccess()) {
            if (response.result.isSuccess()) {
                completion.success(response.result);
            } else {
                completion.fail(Platform.err(LicenseErrors.API_TO_SERVER_ERROR,
                        "failed to get license authorized capacity from license server")
                        .withOpaque("remote.ip", remoteManagementIp)
                        .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                        .withCause(response.result.getError())
                );
            }
        } else {
            completion.fail(Platform.err(LicenseErrors.API_TO_SERVER_ERROR,
                    "failed to get license authorized capacity from license server")
                    .withOpaque("remote.ip", remoteManagementIp)
                    .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                    .withCause(response.error)
            );
        }
    }

    /**
     * Access key variant that uses a completion. Signing uses GET, and a signing error fails the
     * completion before any request is made.
     */
    public void getLicenseAuthorizedCapacity(APIGetLicenseAuthorizedCapacityMsg message, String accessKeyId, String accessKeySecret, ReturnValueCompletion<APIGetLicenseAuthorizedCapacityReply> completion) {
        RestHttp<APIGetLicenseAuthorizedCapacityReply> restHttp = http(APIGetLicenseAuthorizedCapacityReply.class)
                .withPath(
                        buildPath(
                                APIGetLicenseAuthorizedCapacityMsg.class,
                                map(e("clientAuthorizedNodeUuid", message.getClientAuthorizedNodeUuid()))
                        )
                )
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForGetter)
                .withoutRetry();

        ErrorCode error = calculateAccessKeySignature(restHttp, accessKeyId, accessKeySecret, HttpMethod.GET.toString());
        if (error != null) {
            completion.fail(error);
            return;
        }

        ErrorableValue<APIGetLicenseAuthorizedCapacityReply> response = restHttp.getWithErrorCode();

        // This failure carries the access key id as opaque data in addition to the server IP and
        // port; the secret is not attached.
        if (!response.isSuccess()) {
            completion.fail(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to get license authorized capacity from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withOpaque("access.key.id", accessKeyId)
                            .withCause(response.error)
            );
        } else {
            // When the request completed, the whole reply object is handed to the completion.
            completion.success(response.result);
        }
    }

    /**
     * Synchronous counterpart of the access key variant. It sends the same request with the same
     * signing, but returns the outcome as an ErrorableValue instead of passing it to a completion.
     */
    public ErrorableValue<APIGetLicenseAuthorizedCapacityReply> getLicenseAuthorizedCapacity(APIGetLicenseAuthorizedCapacityMsg message, String accessKeyId, String accessKeySecret) {
        RestHttp<APIGetLicenseAuthorizedCapacityReply> restHttp = http(APIGetLicenseAuthorizedCapacityReply.class)
                .withPath(
                        buildPath(
                                APIGetLicenseAuthorizedCapacityMsg.class,
                                map(e("clientAuthorizedNodeUuid", message.getClientAuthorizedNodeUuid()))
                        )
                )
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForGetter)
                .withoutRetry();

        // A signing error is returned unchanged, and no request is sent.
        ErrorCode error = calculateAccessKeySignature(restHttp, accessKeyId, accessKeySecret, HttpMethod.GET.toString());
        if (error != null) {
            return ErrorableValue.ofErrorCode(error);
        }

        ErrorableValue<APIGetLicenseAuthorizedCapacityReply> response = restHttp.getWithErrorCode();

        // Only the transport layer decides the outcome here: a completed request yields the reply
        // object as it arrived.
        if (response.isSuccess()) {
            return ErrorableValue.of(response.result);
        } else {
            return ErrorableValue.ofErrorCode(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to get license authorized capacity from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withOpaque("access.key.id", accessKeyId)
                            .withCause(response.error)
            );
        }
    }

    /**
     * Requests license capacity with an access key. The message is sent as {"params": message} by
     * POST without retry and signed with POST. The first reply is then resolved to
     * APIRequestLicenseCapacityEvent through WaitingForResponse.
     */
    public void requestLicenseCapacity(APIRequestLicenseCapacityMsg message, String accessKeyId, String accessKeySecret, ReturnValueCompletion<APIRequestLicenseCapacityEvent> completion) {
        RestHttp<ApiResponse> restHttp = http(ApiResponse.class)
                .withPath(buildPath(APIRequestLicenseCapacityMsg.class))
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForApi)
                .withBodyJson(map(e("params", message)))
                .withoutRetry();

        ErrorCode error = calculateAccessKeySignature(restHttp, accessKeyId, accessKeySecret, HttpMethod.POST.toString());
        if (error != null) {
            completion.fail(error);
            return;
        }

        ErrorableValue<ApiResponse> response = restHttp.postWithErrorCode();

        // The failure carries the access key id together with the server IP and port, so the
        // failing credential can be identified without exposing the secret.
        if (!response.isSuccess()) {
            completion.fail(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to request capacity from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withOpaque("access.key.id", accessKeyId)
                            .withCause(response.error)
            );
        } else {
            // The reply is stamped with the request-capacity message's path before the wait, and
            // the final event is forwarded unchanged.
            response.result.requestUrl = pathOfApiMessage(APIRequestLicenseCapacityMsg.class);
            new WaitingForResponse<APIRequestLicenseCapacityEvent>(APIRequestLicenseCapacityEvent.class)
                    .withRedirectApiResponse(response.result)
                    .withDefaultErrorCode(LicenseErrors.API_TO_SERVER_ERROR)
                    .run(new ReturnValueCompletion<APIRequestLicenseCapacityEvent>(completion) {
                        @Override
                        public void success(APIRequestLicenseCapacityEvent returnValue) {
                            completion.success(returnValue);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            completion.fail(errorCode);
                        }
                    });
        }
    }

    /**
     * Withdraws a capacity application with DELETE. The request has no body; instead, the message
     * fields are passed to buildPath as named parameters. For example, a resource list [r1, r2] is
     * joined into the single value "r1,r2". String.join throws NullPointerException on a null
     * list, and an empty list yields an empty string.
     */
    public void withdrawLicenseCapacity(APIWithdrawLicenseCapacityApplicationMsg message, String accessKeyId, String accessKeySecret, ReturnValueCompletion<APIWithdrawLicenseCapacityApplicationEvent> completion) {
        RestHttp<ApiResponse> restHttp = http(ApiResponse.class)
                .withPath(
                        buildPath(
                                APIWithdrawLicenseCapacityApplicationMsg.class,
                                map(e("resourceUuidList", String.join(",", message.getResourceUuidList())),
                                        e("clientAuthorizedNodeUuid", message.getClientAuthorizedNodeUuid()),
                                        e("licenseType", message.getLicenseType()))
                        )
                )
                .withHeader("Content-Type", "application/json")
                .withTimeoutInMillis(timeoutInMillisForApi)
                .withoutRetry();

        // Signed with the DELETE method name after the path parameters are final; a signing error
        // fails the completion before any request.
        ErrorCode error = calculateAccessKeySignature(restHttp, accessKeyId, accessKeySecret, HttpMethod.DELETE.toString());
        if (error != null) {
            completion.fail(error);
            return;
        }

        ErrorableValue<ApiResponse> response = restHttp.deleteWithErrorCode();

        // The failure includes the access key id, the server IP and the port, with the transport
        // error as cause.
        if (!response.isSuccess()) {
            completion.fail(
                    Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to withdraw capacity from license server")
                            .withOpaque("remote.ip", remoteManagementIp)
                            .withOpaque("remote.port", CloudBusGlobalProperty.HTTP_PORT)
                            .withOpaque("access.key.id", accessKeyId)
                            .withCause(response.error)
            );
        } else {
            // The reply is stamped with the withdraw message's path, and the final withdraw event
            // is passed unchanged to the caller's completion.
            response.result.requestUrl = pathOfApiMessage(APIWithdrawLicenseCapacityApplicationMsg.class);
            new WaitingForResponse<APIWithdrawLicenseCapacityApplicationEvent>(APIWithdrawLicenseCapacityApplicationEvent.class)
                    .withRedirectApiResponse(response.result)
                    .withDefaultErrorCode(LicenseErrors.API_TO_SERVER_ERROR)
                    .run(new ReturnValueCompletion<APIWithdrawLicenseCapacityApplicationEvent>(completion) {
                        @Override
                        public void success(APIWithdrawLicenseCapacityApplicationEvent returnValue) {
                            completion.success(returnValue);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            completion.fail(errorCode);
                        }
                    });
        }
    }
}
