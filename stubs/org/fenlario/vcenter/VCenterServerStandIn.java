// Stand-in for a vCenter server (an outside server): a small HTTP server on 127.0.0.1 that answers
// the vim25 SOAP calls the vCenter client makes to log in and to read its inventory. It has one
// account and an empty inventory (no datacenter, cluster, host, datastore or VM); a login with
// other credentials is refused with InvalidLogin, as vCenter does.
package org.fenlario.vcenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class VCenterServerStandIn {
    private static final String ENVELOPE_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
            + "<soapenv:Body>";
    private static final String ENVELOPE_TAIL = "</soapenv:Body></soapenv:Envelope>";

    private final String userName;
    private final String password;
    private HttpServer server;

    public VCenterServerStandIn(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdk", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static String tag(String body, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = read(ex.getRequestBody());
        int code = 200;
        String answer;

        if (body.contains("RetrieveServiceContent")) {
            answer = "<RetrieveServiceContentResponse xmlns=\"urn:vim25\"><returnval>"
                    + "<rootFolder type=\"Folder\">group-d1</rootFolder>"
                    + "<propertyCollector type=\"PropertyCollector\">propertyCollector</propertyCollector>"
                    + "<viewManager type=\"ViewManager\">ViewManager</viewManager>"
                    + "<about><name>VMware vCenter Server</name><fullName>VMware vCenter Server 6.7.0</fullName>"
                    + "<vendor>VMware, Inc.</vendor><version>6.7.0</version><build>1</build>"
                    + "<localeVersion>INTL</localeVersion><localeBuild>000</localeBuild><osType>linux-x64</osType>"
                    + "<productLineId>vpx</productLineId><apiType>VirtualCenter</apiType><apiVersion>6.7</apiVersion>"
                    + "<instanceUuid>" + UUID.nameUUIDFromBytes("vcenter".getBytes()) + "</instanceUuid></about>"
                    + "<setting type=\"OptionManager\">VpxSettings</setting>"
                    + "<userDirectory type=\"UserDirectory\">UserDirectory</userDirectory>"
                    + "<sessionManager type=\"SessionManager\">SessionManager</sessionManager>"
                    + "<taskManager type=\"TaskManager\">TaskManager</taskManager>"
                    + "<eventManager type=\"EventManager\">EventManager</eventManager>"
                    + "<customFieldsManager type=\"CustomFieldsManager\">CustomFieldsManager</customFieldsManager>"
                    + "<perfManager type=\"PerformanceManager\">PerfMgr</perfManager>"
                    + "<licenseManager type=\"LicenseManager\">LicenseManager</licenseManager>"
                    + "</returnval></RetrieveServiceContentResponse>";
        } else if (body.contains("<Login") || body.contains(":Login")) {
            if (userName.equals(tag(body, "userName")) && password.equals(tag(body, "password"))) {
                ex.getResponseHeaders().add("Set-Cookie", "vmware_soap_session=\"" + UUID.randomUUID() + "\"; Path=/; HttpOnly");
                answer = "<LoginResponse xmlns=\"urn:vim25\"><returnval><key>" + UUID.randomUUID() + "</key>"
                        + "<userName>" + userName + "</userName><fullName>" + userName + "</fullName>"
                        + "<loginTime>" + now() + "</loginTime><lastActiveTime>" + now() + "</lastActiveTime>"
                        + "<locale>en</locale><messageLocale>en</messageLocale><extensionSession>false</extensionSession>"
                        + "<ipAddress>127.0.0.1</ipAddress><userAgent>java</userAgent><callCount>0</callCount>"
                        + "</returnval></LoginResponse>";
            } else {
                code = 500;
                answer = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode>"
                        + "<faultstring>Cannot complete login due to an incorrect user name or password.</faultstring>"
                        + "<detail><InvalidLoginFault xmlns=\"urn:vim25\" xsi:type=\"InvalidLogin\"></InvalidLoginFault></detail>"
                        + "</soapenv:Fault>";
            }
        } else if (body.contains("Logout")) {
            answer = "<LogoutResponse xmlns=\"urn:vim25\"></LogoutResponse>";
        } else if (body.contains("SetLocale")) {
            answer = "<SetLocaleResponse xmlns=\"urn:vim25\"></SetLocaleResponse>";
        } else if (body.contains("RetrievePropertiesEx")) {
            // the inventory is empty: nothing under the root folder
            answer = "<RetrievePropertiesExResponse xmlns=\"urn:vim25\"></RetrievePropertiesExResponse>";
        } else if (body.contains("RetrieveProperties")) {
            answer = "<RetrievePropertiesResponse xmlns=\"urn:vim25\"></RetrievePropertiesResponse>";
        } else if (body.contains("QueryOptions")) {
            answer = "<QueryOptionsResponse xmlns=\"urn:vim25\"></QueryOptionsResponse>";
        } else {
            code = 500;
            answer = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode>"
                    + "<faultstring>Operation not supported by this vCenter</faultstring>"
                    + "<detail><NotSupportedFault xmlns=\"urn:vim25\" xsi:type=\"NotSupported\"></NotSupportedFault></detail>"
                    + "</soapenv:Fault>";
        }

        byte[] bytes = (ENVELOPE_HEAD + answer + ENVELOPE_TAIL).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
