/*
 * Gives license server and client controllers a shared way to reach a peer management server over
 * HTTP. buildPath turns an API message class carrying @RestRequest into a full URL on the peer,
 * and calculateAccessKeySignature adds the Date and Authorization headers. The file helpers
 * create, load and delete a PKCS12 key store and a public key file. remoteManagementIp has to be
 * set through withRemoteManagementIp before any URL is built. When an asynchronous API returns an
 * ApiResponse, WaitingForResponse polls its location on a ThreadFacade periodic task until an
 * error, a final result or the deadline, then sets finished so no later poll calls the completion
 * again.
 */
package org.fenlario.license.compute.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBusGlobalProperty;
import org.fenlario.core.thread.CancelablePeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.header.rest.RestHttp;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.license.LicenseErrors;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Talks to another management server's REST API (a license server, or a client of one): builds the
 * paths of its API messages, signs requests with an access key, waits for the result of its
 * asynchronous APIs, and keeps this side's key store and the peer's public key in files under
 * getBaseFolder().
 */
public abstract class AbstractLicenseCtl {
    /** The peer's address; its REST API listens on the same HTTP port as this node's. */
    protected String remoteManagementIp;
    /**
     * All values are in milliseconds. timeoutInMillisForGetter bounds each single poll request,
     * and timeoutInMillisForApi bounds the whole wait from run to the deadline.
     */
    protected long timeoutInMillisForLogIn = TimeUnit.SECONDS.toMillis(30);
    protected long timeoutInMillisForGetter = TimeUnit.SECONDS.toMillis(30);
    protected long timeoutInMillisForApi = TimeUnit.MINUTES.toMillis(5);
    /** How often the result of an asynchronous API is asked for. */
    protected long pollingIntervalInMillis = TimeUnit.SECONDS.toMillis(1);

    /**
     * One key entry under KEY_ALIAS, and one password that opens both the store and that entry, so
     * loadKeyStore can read the files prepareKeyStore writes.
     */
    private static final String KEY_STORE_TYPE = "PKCS12";
    private static final String KEY_ALIAS = "license-client";
    private static final char[] KEY_STORE_PASSWORD = KEY_ALIAS.toCharArray();
    /**
     * Shared by every WaitingForResponse to read the error and result bodies of polls.
     */
    private static final Gson gson = new Gson();

    /**
     * Polling is scheduled through this field, so it must be injected before
     * WaitingForResponse.run reaches waiting.
     */
    @Autowired
    protected ThreadFacade thdf;

    public abstract CLogger getLogger();

    /**
     * The key store and public key files live under this folder; prepareKeyStoreFolder creates it.
     */
    protected abstract String getBaseFolder();

    /**
     * Returns this so calls can be chained; every URL built afterwards uses this address.
     */
    public AbstractLicenseCtl withRemoteManagementIp(String remoteManagementIp) {
        this.remoteManagementIp = remoteManagementIp;
        return this;
    }

    public String getRemoteManagementIp() {
        return remoteManagementIp;
    }

    /**
     * Each call makes a new RestHttp, so headers added to one request are not shared with another.
     */
    protected <T> RestHttp<T> http(Class<T> returnClass) {
        return new RestHttp<>(returnClass);
    }

    /** The REST path of an API message, e.g. "/license-server/capacity-application". */
    protected String pathOfApiMessage(Class<?> apiClass) {
        RestRequest at = apiClass.getAnnotation(RestRequest.class);
        // Only the path of @RestRequest is used here; the HTTP method has to come from the caller.
        if (at == null) {
            throw new IllegalArgumentException(String.format("%s has no @RestRequest", apiClass.getName()));
        }
        return at.path();
    }

    protected String buildPath(Class<?> apiClass) {
        return buildPath(apiClass, new LinkedHashMap<>());
    }

    /**
     * The URL of the API message on the peer. A parameter named in the path ("{sessionUuid}") is
     * put in its place; the others go into the query string.
     */
    protected String buildPath(Class<?> apiClass, Map<String, String> params) {
        // Example: path "/sessions/{sessionUuid}" with params {sessionUuid: "a b", x: "1"} gives
        // "/sessions/a+b?x=1", because URLEncoder turns a space into '+'. A key that names a
        // placeholder is used only in the path, and query pairs follow the map's iteration order.
        String path = pathOfApiMessage(apiClass);
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value becomes an empty string, which yields "key=" in the query or an empty
            // path segment.
            String value = e.getValue() == null ? "" : e.getValue();
            String placeholder = "{" + e.getKey() + "}";
            if (path.contains(placeholder)) {
                // Every occurrence of the placeholder is replaced. The value is form-encoded, so a
                // '/' becomes %2F and cannot add path segments.
                path = path.replace(placeholder, URLEncoder.encode(value, StandardCharsets.UTF_8));
                continue;
            }
            // The first pair starts with '?', and each later pair starts with '&'.
            query.append(query.length() == 0 ? "?" : "&")
                    .append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append("=")
                    .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        return String.format("http://%s:%s/v1%s%s", remoteManagementIp, CloudBusGlobalProperty.HTTP_PORT, path, query);
    }

    /**
     * Signs the request with the access key: a Date header, and an Authorization header carrying
     * the key id and the HMAC-SHA1 (keyed with the secret) of "method\ndate\nURI path".
     */
    protected ErrorCode calculateAccessKeySignature(RestHttp<?> restHttp, String accessKeyId, String accessKeySecret, String method) {
        // Errors are returned, never thrown; a null return means both headers were added.
        if (accessKeyId == null || accessKeySecret == null) {
            return Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "no access key to sign the request to %s", restHttp.getPath());
        }

        try {
            // An RFC 1123 date in UTC; the same string is both signed and sent as the Date header.
            String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
            String toSign = method + "\n" + date + "\n" + URI.create(restHttp.getPath()).getPath();
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The raw HMAC bytes are Base64-encoded to form the part after the colon in the
            // Authorization header.
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            // Both headers are added only after the signature has been computed, so a failure
            // leaves the request with neither.
            restHttp.withHeader("Date", date);
            restHttp.withHeader("Authorization", String.format("AccessKey %s:%s", accessKeyId, signature));
            return null;
        } catch (Exception e) {
            return Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to sign the request to %s: %s", restHttp.getPath(), e.getMessage());
        }
    }

    /**
     * Creates the base folder and any missing parents; a folder that already exists is not an
     * error.
     */
    public ErrorCode prepareKeyStoreFolder() {
        try {
            Files.createDirectories(Paths.get(getBaseFolder()));
            return null;
        } catch (IOException | RuntimeException e) {
            return Platform.err(LicenseErrors.LICENSE_COMPONENT_ERROR, "failed to create folder %s: %s", getBaseFolder(), e.getMessage());
        }
    }

    /**
     * Creates the key store with a new RSA key pair (and its self-signed certificate) unless it
     * exists already.
     */
    protected ErrorCode prepareKeyStore(Path keyStorePath) {
        // An existing file is kept as it is, even if it cannot be loaded; for a new key pair,
        // deleteKeyStoreIgnoreError has to remove it first.
        if (Files.exists(keyStorePath)) {
            return null;
        }

        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();

            // The certificate is self-signed: subject and issuer are the same name, it is valid
            // for 3650 days from now, and the current epoch millisecond is its serial number.
            X500Name name = new X500Name("CN=" + KEY_ALIAS);
            Date from = new Date();
            Date to = new Date(from.getTime() + TimeUnit.DAYS.toMillis(3650));
            X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
                    new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(from.getTime()), from, to, name, pair.getPublic())
                            .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));

            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE);
            // load(null, null) starts an empty store, which has to happen before an entry can be
            // set.
            keyStore.load(null, null);
            keyStore.setKeyEntry(KEY_ALIAS, pair.getPrivate(), KEY_STORE_PASSWORD, new Certificate[]{cert});
            // The store is serialized into memory first, so the file is only touched once the
            // whole store has been produced.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            keyStore.store(out, KEY_STORE_PASSWORD);
            return writeKeyStore(keyStorePath, out.toByteArray());
        } catch (Exception e) {
            return Platform.err(LicenseErrors.LICENSE_COMPONENT_ERROR, "failed to create key store %s: %s", keyStorePath, e.getMessage());
        }
    }

    protected ErrorCode writeKeyStore(Path keyStorePath, byte[] keyStoreBytes) {
        try {
            // Parent folders are created first; a path with no parent gives null here, which ends
            // in the RuntimeException branch.
            Files.createDirectories(keyStorePath.getParent());
            // Files.write with default options replaces the content of an existing file.
            Files.write(keyStorePath, keyStoreBytes);
            return null;
        } catch (IOException | RuntimeException e) {
            return Platform.err(LicenseErrors.LICENSE_COMPONENT_ERROR, "failed to write key store %s: %s", keyStorePath, e.getMessage());
        }
    }

    protected ErrorableValue<KeyStore> loadKeyStore(Path keyStorePath) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE);
            // Uses the same password as prepareKeyStore. A missing file, another format or a wrong
            // password all end as one LICENSE_COMPONENT_ERROR.
            keyStore.load(new ByteArrayInputStream(Files.readAllBytes(keyStorePath)), KEY_STORE_PASSWORD);
            return ErrorableValue.of(keyStore);
        } catch (Exception e) {
            return ErrorableValue.ofErrorCode(Platform.err(LicenseErrors.LICENSE_COMPONENT_ERROR,
                    "failed to load key store %s: %s", keyStorePath, e.getMessage()));
        }
    }

    protected ErrorableValue<RSAPublicKey> findPublicKeyFromKeyStore(Path keyStorePath) {
        ErrorableValue<KeyStore> keyStore = loadKeyStore(keyStorePath);
        if (!keyStore.isSuccess()) {
            return ErrorableValue.ofErrorCode(keyStore.error);
        }

        try {
            // The public key comes from the certificate stored under KEY_ALIAS. A missing entry or
            // a non-RSA key is returned as an error rather than thrown.
            Certificate cert = keyStore.result.getCertificate(KEY_ALIAS);
            if (cert == null || !(cert.getPublicKey() instanceof RSAPublicKey)) {
                return ErrorableValue.ofErrorCode(Platform.err(LicenseErrors.LICENSE_COMPONENT_ERROR,
                        "no RSA public key in key store %s", keyStorePath));
            }
            return ErrorableValue.of((RSAPublicKey) cert.getPublicKey());
        } catch (Exception e) {
            return ErrorableValue.ofErrorCode(Platform.err(LicenseErrors.LICENSE_COMPONENT_ERROR,
                    "failed to read key store %s: %s", keyStorePath, e.getMessage()));
        }
    }

    protected void deleteKeyStoreIgnoreError(Path keyStorePath) {
        deleteIgnoreError(keyStorePath);
    }

    /**
     * Writes the key text as UTF-8 and replaces any earlier file; readPublicKey returns it as the
     * same string.
     */
    protected ErrorCode writePublicKey(Path path, String key) {
        try {
            Files.createDirectories(path.getParent());
            Files.write(path, key.getBytes(StandardCharsets.UTF_8));
            return null;
        } catch (IOException | RuntimeException e) {
            return Platform.err(LicenseErrors.LICENSE_COMPONENT_ERROR, "failed to write public key %s: %s", path, e.getMessage());
        }
    }

    protected ErrorableValue<String> readPublicKey(Path path) {
        try {
            // Returns the whole file as one string, including any trailing newline.
            return ErrorableValue.of(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return ErrorableValue.ofErrorCode(Platform.err(LicenseErrors.LICENSE_COMPONENT_ERROR,
                    "failed to read public key %s: %s", path, e.getMessage()));
        }
    }

    protected void deletePublicKeyIgnoreError(Path path) {
        deleteIgnoreError(path);
    }

    /**
     * A file that is already gone counts as deleted; other I/O failures are only logged as
     * warnings.
     */
    private void deleteIgnoreError(Path path) {
        try {
            Files.deleteIfExists(path);
        } catch (IOException e) {
            getLogger().warn(String.format("failed to delete %s: %s", path, e.getMessage()));
        }
    }

    /**
     * The first answer of an asynchronous API: where its result is to be asked for. requestUrl is
     * the API's path, set by the caller.
     */
    public static class ApiResponse {
        /**
         * location is the address that is polled; requestUrl appears only in error messages and in
         * the task name.
         */
        public String location;
        public String requestUrl;
    }

    /**
     * Asks for the result of an asynchronous API at its location until it is there (then reads
     * it as the event class) or it failed, or until timeoutInMillisForApi passed.
     */
    public class WaitingForResponse<T> {
        private final Class<T> eventClass;
        private ApiResponse redirect;
        private Enum<?> defaultErrorCode = LicenseErrors.API_TO_SERVER_ERROR;
        /**
         * Set in run to the current time plus timeoutInMillisForApi, and compared with the clock
         * on each poll that has no result yet.
         */
        private long deadline;
        /**
         * Volatile, so a value set in one poll is seen by later polls and by the task's run,
         * whichever thread runs them.
         */
        private volatile boolean finished;

        /**
         * Descriptions of the run, waiting and poll methods, made once for the class and passed as
         * join points to AsyncSafeAspect on every call.
         */
        private static JoinPoint.StaticPart runPart;
        private static JoinPoint.StaticPart waitingPart;
        private static JoinPoint.StaticPart pollPart;

        static {
            Factory factory = new Factory("AbstractLicenseCtl.java", WaitingForResponse.class);
            runPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run",
                    "org.fenlario.license.compute.client.AbstractLicenseCtl$WaitingForResponse",
                    "org.fenlario.header.core.ReturnValueCompletion", "completion", "", "void"), 0);
            waitingPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "waiting",
                    "org.fenlario.license.compute.client.AbstractLicenseCtl$WaitingForResponse",
                    "org.fenlario.header.core.ReturnValueCompletion", "completion", "", "void"), 0);
            pollPart = factory.makeSJP("method-execution", factory.makeMethodSig("1008", "access$2",
                    "org.fenlario.license.compute.client.AbstractLicenseCtl$WaitingForResponse",
                    "org.fenlario.license.compute.client.AbstractLicenseCtl$WaitingForResponse:org.fenlario.header.core.ReturnValueCompletion",
                    "self:completion", "", "void"), 0);
        }

        /**
         * eventClass is the type the final JSON body is read into on success.
         */
        public WaitingForResponse(Class<T> eventClass) {
            this.eventClass = eventClass;
        }

        public WaitingForResponse<T> withRedirectApiResponse(ApiResponse redirect) {
            this.redirect = redirect;
            return this;
        }

        /**
         * Used for every failure this waiter reports; it is API_TO_SERVER_ERROR unless changed
         * here.
         */
        public WaitingForResponse<T> withDefaultErrorCode(Enum<?> defaultErrorCode) {
            this.defaultErrorCode = defaultErrorCode;
            return this;
        }

        public void run(ReturnValueCompletion<T> completion) {
            // The body, run_aroundBody0, runs inside AsyncSafeAspect's around advice, which
            // receives a join point holding this waiter and the completion.
            JoinPoint point = Factory.makeJP(runPart, this, this, completion);
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new AbstractLicenseCtl$WaitingForResponse$AjcClosure1(new Object[]{this, completion, point}), point);
        }

        static final void run_aroundBody0(WaitingForResponse self, ReturnValueCompletion completion, JoinPoint point) {
            // Without an ApiResponse or its location there is nothing to poll, so the completion
            // fails at once and no task is scheduled.
            if (self.redirect == null || self.redirect.location == null) {
                completion.fail(Platform.err(self.defaultErrorCode, "no location to wait for the result of %s on %s",
                        self.redirect == null ? null : self.redirect.requestUrl, self.outer().remoteManagementIp));
                return;
            }

            // The deadline is fixed before the first poll. With the default five minutes, a poll
            // 300001 ms after run that still finds no result reports a timeout.
            self.deadline = System.currentTimeMillis() + self.outer().timeoutInMillisForApi;
            self.waiting(completion);
        }

        private void waiting(ReturnValueCompletion<T> completion) {
            JoinPoint point = Factory.makeJP(waitingPart, this, this, completion);
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new AbstractLicenseCtl$WaitingForResponse$AjcClosure3(new Object[]{this, completion, point}), point);
        }

        static final void waiting_aroundBody2(WaitingForResponse self, ReturnValueCompletion completion, JoinPoint point) {
            // Each run of the periodic task polls once, every pollingIntervalInMillis, and returns
            // finished to the scheduler.
            self.outer().thdf.submitCancelablePeriodicTask(new CancelablePeriodicTask() {
                @Override
                public boolean run() {
                    access$2(self, completion);
                    return self.finished;
                }

                @Override
                public TimeUnit getTimeUnit() {
                    return TimeUnit.MILLISECONDS;
                }

                @Override
                public long getInterval() {
                    return self.outer().pollingIntervalInMillis;
                }

                @Override
                public String getName() {
                    // redirect is not null here, because run already checked it before scheduling.
                    return String.format("waiting-for-%s-on-%s", self.redirect.requestUrl, self.outer().remoteManagementIp);
                }
            });
        }

        static void access$2(WaitingForResponse self, ReturnValueCompletion completion) {
            JoinPoint point = Factory.makeJP(pollPart, null, null, self, completion);
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new AbstractLicenseCtl$WaitingForResponse$AjcClosure5(new Object[]{self, completion, point}), point);
        }

        /** One try: the result, a failure, or (still running) nothing until the deadline. */
        static final void access$2_aroundBody4(WaitingForResponse self, ReturnValueCompletion completion, JoinPoint point) {
            // Once a result or failure has been delivered, any later poll returns without calling
            // the completion again.
            if (self.finished) {
                return;
            }

            // Each poll is one GET on the location with its own timeoutInMillisForGetter. A failed
            // GET is not final, and the next interval retries it until the deadline.
            ErrorableValue<JsonObject> rsp = self.outer().http(JsonObject.class)
                    .withPath(self.redirect.location)
                    .withHeader("Content-Type", "application/json")
                    .withTimeoutInMillis(self.outer().timeoutInMillisForGetter)
                    .getWithErrorCode();
            // An "error" member wins over everything else: its content is read as an ErrorCode and
            // attached as the cause under defaultErrorCode.
            if (rsp.isSuccess() && rsp.result != null && rsp.result.has("error")) {
                self.finished = true;
                completion.fail(Platform.err(self.defaultErrorCode, "%s failed on %s", self.redirect.requestUrl, self.outer().remoteManagementIp)
                        .withCause(gson.fromJson(rsp.result.get("error"), ErrorCode.class)));
            } else if (rsp.isSuccess() && rsp.result != null && !rsp.result.has("location")) {
                self.finished = true;
                completion.success(gson.fromJson(rsp.result, self.eventClass));
            } else if (System.currentTimeMillis() > self.deadline) {
                self.finished = true;
                ErrorCode err = Platform.err(self.defaultErrorCode, "timeout waiting for the result of %s on %s",
                        self.redirect.requestUrl, self.outer().remoteManagementIp);
                // If the last GET itself failed, its error is attached as the cause; otherwise the
                // API was simply still running.
                completion.fail(rsp.isSuccess() ? err : err.withCause(rsp.error));
            }
        }

        /**
         * Gives the static bodies, which receive the waiter as self, access to the enclosing
         * controller's fields and thdf.
         */
        private AbstractLicenseCtl outer() {
            return AbstractLicenseCtl.this;
        }
    }
}
