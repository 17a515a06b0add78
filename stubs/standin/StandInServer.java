/*
 * start binds a loopback port and routes /WebService.asmx to soap, which takes the first child of
 * the envelope Body as the method and that element's children as named parameters, passes them to
 * the synchronized handle, and wraps any result in nameResponse/nameResult; any exception instead
 * yields a 500 soap:Fault. best keeps events newer than days*86400000 ms, drops totals of zero or
 * less, breaks count ties by lower id, and emits at most take-1 pieces after skipping skip. The
 * feed lives in a temp file that stop deletes.
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static org.ksoap2.transport.HttpTransportSE.elements;
import static org.ksoap2.transport.HttpTransportSE.escape;

/**
 * Stand-in for the app's SOAP 1.1 web service (MessageRequest.serviceUrl: IncreaseSentCount2,
 * IncreaseFavoriteCount2, IncreaseDeleteCount, GetBestDay/Week/Month, InsertMessage) and for its news feed
 * (R.string.news_center_link, GET /news.txt). A message's count over the last 1/7/30 days is
 * sends + favourites - deletes; GetBest* answer "id,count;" pieces, highest count first, then a closing
 * piece (the number ranked): take counts it, and the app lists every piece but the last.
 */
public class StandInServer {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** One reported count; method is the SOAP method name, time in epoch milliseconds. */
    public record Event(String method, int id, String androidID, long time) {}

    public final List<Event> events = new CopyOnWriteArrayList<>();
    /** Parameters of each InsertMessage; a message's id is its position + 1. */
    public final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path feed;

    private StandInServer(HttpServer server, Path feed) {
        this.server = server;
        this.feed = feed;
    }

    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer s = new StandInServer(http, Files.createTempFile("standin-news", ".txt"));
        http.createContext("/WebService.asmx", s::soap);
        http.createContext("/news.txt", x -> send(x, 200, "text/plain; charset=utf-8", Files.readAllBytes(s.feed)));
        http.start();
        return s;
    }

    public String serviceUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/WebService.asmx";
    }

    /** Replaces the feed served at /news.txt (lines id;date;dayId;text[;link]). */
    public void setFeed(String text) throws IOException {
        Files.write(feed, text.getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
        feed.toFile().delete();
    }

    private void soap(HttpExchange x) throws IOException {
        int code = 200;
        String reply;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(x.getRequestBody()).getElementsByTagNameNS(ENV, "Body").item(0);
            Element method = elements(body).get(0);
            Map<String, String> params = new LinkedHashMap<>();
            for (Element e : elements(method))
                params.put(e.getLocalName(), e.getTextContent());
            String name = method.getLocalName();
            String result = handle(name, params);
            reply = "<" + name + "Response xmlns=\"" + escape(Objects.toString(method.getNamespaceURI(), "")) + "\">"
                    + (result == null ? "" : "<" + name + "Result>" + escape(result) + "</" + name + "Result>")
                    + "</" + name + "Response>";
        } catch (Exception e) {
            code = 500;
            reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e))
                    + "</faultstring></soap:Fault>";
        }
        send(x, code, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + ENV + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    private synchronized String handle(String name, Map<String, String> p) {
        switch (name) {
            case "IncreaseSentCount2":
            case "IncreaseFavoriteCount2":
            case "IncreaseDeleteCount":
                events.add(new Event(name, Integer.parseInt(p.get("id").trim()), p.get("androidID"), System.currentTimeMillis()));
                return null;
            case "GetBestDay":
                return best(1, p);
            case "GetBestWeek":
                return best(7, p);
            case "GetBestMonth":
                return best(30, p);
            case "InsertMessage":
                messages.add(p);
                return Integer.toString(messages.size());
            default:
                throw new IllegalArgumentException("Unknown method " + name);
        }
    }

    private String best(int days, Map<String, String> p) {
        long since = System.currentTimeMillis() - days * 86400000L;
        Map<Integer, Integer> counts = new HashMap<>();
        for (Event e : events)
            if (e.time() >= since)
                counts.merge(e.id(), e.method().equals("IncreaseDeleteCount") ? -1 : 1, Integer::sum);
        List<Map.Entry<Integer, Integer>> ranked = counts.entrySet().stream().filter(e -> e.getValue() > 0)
                .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .collect(Collectors.toList());
        return ranked.stream().skip(Integer.parseInt(p.get("skip").trim())).limit(Integer.parseInt(p.get("take").trim()) - 1)
                .map(e -> e.getKey() + "," + e.getValue() + ";").collect(Collectors.joining()) + ranked.size();
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(body);
        }
    }

    /** Serves on port 8765 (the app's news link) until the process is killed; args[0] may name a feed file. */
    public static void main(String[] args) throws IOException {
        StandInServer s = start(8765);
        if (args.length > 0)
            s.setFeed(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        System.out.println(s.serviceUrl());
    }
}
