// Build step (run by the pom before android-prep): the assets the app is built with.
//
// MainActivityViewModel copies the assets config/setting.dat and config/lang.dat (the MQTT client's
// certificate and private key, PEM) to the app's files, and MqttManager reads them there. The
// maker's pair is not part of this project; each build makes its own pair for the stand-in broker
// instead, with the JDK's keytool: a self-signed RSA certificate for 127.0.0.1. The broker uses the
// same key store as its TLS identity and as the certificate it trusts, and the app trusts it through
// -Djavax.net.ssl.trustStore (see README, "MQTT broker").
//
//   java build-tools/IotPair.java <src/main/assets> <out assets dir> <key store dir>
//
// Writes <out>/ = a copy of <src/main/assets> (if any) + config/setting.dat (certificate) and
// config/lang.dat (PKCS#8 private key), and <key store dir>/iot.p12 (alias "iot", password
// "stand-in"). Nothing is made again while the key store and both files exist.
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.stream.Stream;

public class IotPair {
    static final String ALIAS = "iot";
    static final String PASSWORD = "stand-in";

    public static void main(String[] args) throws Exception {
        Path source = Paths.get(args[0]);
        Path out = Paths.get(args[1]);
        Path keys = Paths.get(args[2]);
        Path store = keys.resolve("iot.p12");
        Path cert = out.resolve("config/setting.dat");
        Path key = out.resolve("config/lang.dat");

        if (Files.isDirectory(source)) {
            try (Stream<Path> files = Files.walk(source)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Path to = out.resolve(source.relativize(f).toString());
                    if (Files.exists(to) && Files.size(to) == Files.size(f)
                            && Files.getLastModifiedTime(to).compareTo(Files.getLastModifiedTime(f)) >= 0) continue;
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        if (Files.exists(store) && Files.exists(cert) && Files.exists(key)) return;

        Files.createDirectories(keys);
        Files.createDirectories(cert.getParent());
        Files.deleteIfExists(store);
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=127.0.0.1, O=stand-in", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + log);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store.toFile())) {
            ks.load(in, PASSWORD.toCharArray());
        }
        Certificate certificate = ks.getCertificate(ALIAS);
        Key privateKey = ks.getKey(ALIAS, PASSWORD.toCharArray());
        Files.writeString(cert, pem("CERTIFICATE", certificate.getEncoded()));
        Files.writeString(key, pem("PRIVATE KEY", privateKey.getEncoded()));
        System.out.println("[iot-pair] " + store + ", " + cert + ", " + key);
    }

    static String pem(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                .encodeToString(der) + "\n-----END " + type + "-----\n";
    }
}
