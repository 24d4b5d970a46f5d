/*
 * Checks a license delivered as an S/MIME signed MIME message against a given CA certificate and
 * returns the signed text. verifySignature parses the stream as a MimeMessage and requires the
 * multipart/signed type. It then requires every signer to carry the CA certificate's serial number
 * and to verify with that certificate. loadCert parses an X.509 certificate through the Bouncy
 * Castle provider. Failures of the signing checks surface as ThirdPartyLicenseException.
 */
package org.fenlario.license;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.mail.smime.SMIMESigned;

public class SMIMEVerifier {
    private static final String E_MSG_NOT_SIGNED = "Message is not signed.";
    private static final String E_MSG_VERIFY = "Message cannot be verified.";

    /**
     * Returns the signed body when it is text, or null when the body is some other kind of
     * content.
     */
    public static String verifySignature(InputStream signed, X509Certificate cacert) throws Exception {
        // Registers Bouncy Castle with the JCA before any S/MIME parsing or verifying is done.
        Security.addProvider(new BouncyCastleProvider());

        Properties props = System.getProperties();
        // getDefaultInstance returns a JVM-wide shared session built from the system properties.
        Session session = Session.getDefaultInstance(props, null);
        MimeMessage msg = new MimeMessage(session, signed);

        //Do we have a valid signature?
        if (!msg.isMimeType("multipart/signed")) {
            throw new ThirdPartyLicenseException(E_MSG_NOT_SIGNED);
        }

        //Verify signature
        SMIMESigned smimesigned = new SMIMESigned((MimeMultipart) msg.getContent());
        boolean ok = verifySignedMail(cacert, smimesigned);
        if (!ok) {
            throw new ThirdPartyLicenseException(E_MSG_VERIFY);
        }
        //Return the signed content
        return getContentFromSigned(smimesigned);
    }


    /**
     * Returns false at the first signer that fails either check.
     */
    private static boolean verifySignedMail(X509Certificate cacert, SMIMESigned smimesigned) throws Exception {
        //Test first if the signing certificate is in fact the CA's certificate
        SignerInformationStore signerinfo = smimesigned.getSignerInfos();
        Collection<?> signers = signerinfo.getSigners();
        for (Object candidate : signers) {
            SignerInformation signer = (SignerInformation) candidate;

            //CHECK 1: Signing cert serials match.
            if (!signer.getSID().getSerialNumber().equals(cacert.getSerialNumber())) {
                return false;
            }

            //CHECK 2: Verify the signature against the CA certificate
            boolean b = signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cacert));
            if (!b) {
                return false;
            }
        }
        return true;
    }

    private static String getContentFromSigned(SMIMESigned signed) throws IOException, MessagingException {
        MimeBodyPart content = signed.getContent();
        Object cont = content.getContent();
        // Multipart or binary bodies are not returned as String, so null is returned for them.
        return (cont instanceof String) ? (String) cont : null;
    }

    /**
     * Package-private helper that produces the certificate verifySignature expects.
     */
    static X509Certificate loadCert(InputStream certfile) throws CertificateException, NoSuchProviderException {
        Security.addProvider(new BouncyCastleProvider());


        // Asking for the "BC" provider by name depends on the registration above; without it, a
        // NoSuchProviderException would be thrown.
        CertificateFactory cf = CertificateFactory.getInstance("X.509", "BC");
        X509Certificate cert = (X509Certificate) cf.generateCertificate(certfile);

        return cert;
    }
}
