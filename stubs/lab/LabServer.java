// Stand-in for the lab web server that MainActivity reads: serves the folder named on its command
// line over HTTPS on 127.0.0.1:443 as lab.example (key: stubs/lab.p12), 404 for a missing file.
package lab;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LabServer {
    public static void main(String[] args) throws Exception {
        char[] password = "labexample".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/lab.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            Path file = Path.of(args[0], exchange.getRequestURI().getPath());
            boolean found = Files.isRegularFile(file);
            byte[] page = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, page.length > 0 ? page.length : -1);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
    }
}
