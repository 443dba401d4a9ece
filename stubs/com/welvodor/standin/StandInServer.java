// Stands in for the servers the app talks to: the vendor's SOAP service
// (http://service.vendor.example/service.asmx), the download hosts (http://service.example/,
// http://downloads.example/), the "more apps" feed (http://192.168.173.1:898/rss2.xml) and the
// connectivity probes (http://m.google.com, http://www.appvendor.example/).
// One loopback server. Its port speaks SOCKS5: the JVM properties socksProxyHost/socksProxyPort send
// every outside connection of the app here (HttpURLConnection and Apache's DefaultHttpClient alike),
// and each connection is passed on to the HTTP server below, whatever host it was meant for.
// Its data: stubs/server-data (feed and its images); database copies from the folder given at start.
package com.welvodor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvodor.vehiclespeedalarm.EncryptDecrypt;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StandInServer {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String NS = "http://SMSVoucher.vendor.example/";
    /** The key FullVersionSplash encrypts its CheckVersion2 value with. */
    static final String VERSION_KEY = "VERSION_CHECK_KEY_PLACEHOLDER";
    /** Registration and purchase are a sign-in and licence service: always refused. */
    static final String REFUSAL = "Refused: registration and purchase are not offered by this server.";

    private final File dbDir;
    private final File dataDir = new File("stubs/server-data");
    private final File uploadDir;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in server");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer http;
    private final ServerSocket socks;

    private StandInServer(int port, File dbDir) throws IOException {
        this.dbDir = dbDir;
        uploadDir = Files.createTempDirectory("standin-uploads").toFile();
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        http.setExecutor(pool);
        http.start();
        socks = new ServerSocket(port, 50, lo);
        pool.execute(this::accept);
    }

    /** Starts the server on port (0: any free one) and points this JVM's outside connections at it. */
    public static StandInServer start(int port, File dbDir) throws IOException {
        StandInServer s = new StandInServer(port, dbDir);
        System.setProperty("socksProxyHost", "127.0.0.1");
        System.setProperty("socksProxyPort", String.valueOf(s.socks.getLocalPort()));
        return s;
    }

    /** Arguments: [port, default 18898] [database folder, default src/main/assets]. Run from the project root. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18898;
        File dbs = new File(args.length > 1 ? args[1] : "src/main/assets");
        start(port, dbs);
        System.out.println("Stand-in server: SOCKS5 on 127.0.0.1:" + port + ", databases from " + dbs);
    }

    public void stop() throws IOException {
        socks.close();
        http.stop(0);
    }

    // ---- SOCKS5 front door: no authentication, CONNECT to any address, then a relay to the HTTP server.

    private void accept() {
        while (!socks.isClosed()) {
            try {
                Socket client = socks.accept();
                pool.execute(() -> relay(client));
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void relay(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            in.readFully(new byte[in.readUnsignedByte() == 5 ? in.readUnsignedByte() : 0]);
            out.write(new byte[] {5, 0});
            byte[] req = new byte[4];
            in.readFully(req);
            int atyp = req[3];
            in.readFully(new byte[(atyp == 1 ? 4 : atyp == 4 ? 16 : in.readUnsignedByte()) + 2]);
            out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            Socket upstream = new Socket(Proxy.NO_PROXY);
            upstream.connect(http.getAddress());
            pool.execute(() -> pump(upstream, client));
            pump(client, upstream);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    // ---- HTTP: SOAP calls by POST; files, uploads and probes by GET/HEAD.

    private void handle(HttpExchange ex) throws Exception {
        if ("POST".equals(ex.getRequestMethod())) {
            soap(ex);
            return;
        }
        String path = ex.getRequestURI().getPath();
        File f;
        if (path.matches(".*/dbs/[^/]+")) {
            f = new File(dbDir, path.substring(path.lastIndexOf('/') + 1));
        } else if (new File(dataDir, path).isFile()) {
            f = new File(dataDir, path);
        } else {
            f = new File(uploadDir, path);
        }
        byte[] body;
        if (f.isFile()) {
            body = Files.readAllBytes(f.toPath());
            String type = URLConnection.guessContentTypeFromName(f.getName());
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        } else if ("/".equals(path) || path.isEmpty()) {
            body = "Stand-in server".getBytes(StandardCharsets.UTF_8);
        } else {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private void soap(HttpExchange ex) throws Exception {
        XmlPullParser p = new KXmlParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(ex.getRequestBody(), null);
        Document doc = new Document();
        doc.parse(p);
        Element call = children(doc.getRootElement().getElement(ENV, "Body")).get(0);
        List<Element> params = children(call);
        String method = call.getName();
        String answer;
        switch (method) {
            case "CheckVersion2":
                answer = checkVersion(params.isEmpty() ? null : text(params.get(0)));
                break;
            case "ProcessData101":
                answer = store(params);
                break;
            case "Register":
            case "MyGetData":
            case "ProcessData3":
            case "ProcessData5":
                answer = REFUSAL;
                break;
            default:
                answer = null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer xw = new KXmlSerializer();
        xw.setOutput(out, "UTF-8");
        xw.startDocument("UTF-8", null);
        xw.setPrefix("soap", ENV);
        xw.startTag(ENV, "Envelope");
        xw.startTag(ENV, "Body");
        if (answer == null) {
            xw.startTag(ENV, "Fault");
            xw.startTag("", "faultcode").text("soap:Client").endTag("", "faultcode");
            xw.startTag("", "faultstring").text("Server did not recognize the method " + method + ".").endTag("", "faultstring");
            xw.endTag(ENV, "Fault");
        } else {
            xw.setPrefix("", NS);
            xw.startTag(NS, method + "Response");
            xw.startTag(NS, method + "Result").text(answer).endTag(NS, method + "Result");
            xw.endTag(NS, method + "Response");
        }
        xw.endTag(ENV, "Body");
        xw.endTag(ENV, "Envelope");
        xw.endDocument();
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 500 : 200, out.size());
        ex.getResponseBody().write(out.toByteArray());
    }

    /** ProcessData101(bytes as base64Binary, file name): keeps the bytes; a GET of that name serves them. */
    private String store(List<Element> params) throws IOException {
        byte[] data = null;
        String name = null;
        for (Element e : params) {
            String type = e.getAttributeValue(XSI, "type");
            if (type != null && type.endsWith("base64Binary")) {
                data = Base64.getMimeDecoder().decode(text(e));
            } else if (name == null) {
                name = text(e);
            }
        }
        File target = new File(uploadDir, name);
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), data);
        return "OK";
    }

    /**
     * CheckVersion2: the value is Encrypt(app_id + "|" + names) under VERSION_KEY. Names joined by
     * "-DIVIDER-" (FullVersionSplash's update check) or by "|" (its version check) get their versions
     * joined by "|". "Fail" when the value or a name is not known.
     */
    String checkVersion(String value) {
        try {
            String plain = new EncryptDecrypt().Decrypt(value, VERSION_KEY);
            StringBuilder sb = new StringBuilder();
            for (String key : plain.substring(plain.indexOf('|') + 1).split("-DIVIDER-|\\|")) {
                sb.append(sb.length() > 0 ? "|" : "").append(version(database(key)));
            }
            return sb.toString();
        } catch (Exception e) {
            return "Fail";
        }
    }

    private File database(String key) throws IOException {
        File[] files = dbDir.listFiles();
        for (File f : files != null ? files : new File[0]) {
            String n = f.getName();
            if (n.equals(key) || n.replaceFirst("\\.[^.]*$", "").equalsIgnoreCase(key)) {
                return f;
            }
        }
        throw new FileNotFoundException(key);
    }

    /** Column 0 of the first row of tbl_DBVersion, through sqlite-jdbc (on the test class path). */
    static String version(File db) throws SQLException {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db.getPath());
             ResultSet r = c.createStatement().executeQuery("select * from tbl_DBVersion")) {
            r.next();
            return r.getString(1);
        }
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getType(i) == Node.ELEMENT) {
                list.add(parent.getElement(i));
            }
        }
        return list;
    }

    private static String text(Element e) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < e.getChildCount(); i++) {
            if (e.isText(i)) {
                sb.append(e.getText(i));
            }
        }
        return sb.toString();
    }
}
