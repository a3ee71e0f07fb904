// Stand-in for the company server the app talks to (the 16 *.php scripts), run on the JDK's HTTP server.
package calsara.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers driver_update, depot_update, put_pstatus, put_ssr_log, get_ssr_codes, get_del_sheet_list, get_del_sheet,
 * ack_del_sheet, get_shipment, get_shipment_confirm, get_que, get_msg, get_pickup, get_pickup_cancel, ack_msg and
 * get_airline (any path prefix, POST or GET, parameters in the query string, put_ssr_log's also in the body) from
 * the records of a data file, and keeps what the app sends. Response codes: 0 OK, 1 invalid login, 2 missing data,
 * 4 not found. Usage: java stubs/calsara/server/CompanyServer.java [port|company-url] [data-file]
 */
public class CompanyServer {
    public static final String DEFAULT_DATA = "stubs/calsara/server/server-data.txt";
    static final String[] SHIPMENT = {"shipment_hawb", "shipment_hawb_id", "shipment_eldate", "s_name", "s_addr",
            "s_zip", "s_town", "s_country", "c_name", "c_addr", "c_zip", "c_town", "c_country", "c_contact", "c_phone",
            "delivery_note", "weight", "pieces", "cod", "cod_curr", "special", "pos", "descript", "shp_open_1_from",
            "shp_open_1_to", "cnee_open_1_from", "cnee_open_1_to", "shp_open_2_from", "shp_open_2_to",
            "cnee_open_2_from", "cnee_open_2_to", "shipment_return", "shipment_pudo"};
    static final String[] PICKUP = {"id", "sh_name", "sh_address", "sh_country", "sh_zip", "sh_town", "sh_phone",
            "sh_contact", "sh_note", "sh_date", "sh_time_from", "sh_time_to", "cn_name", "cn_address", "cn_country",
            "cn_zip", "cn_town", "cn_phone", "cn_contact", "cn_note", "cn_date", "cn_time_from", "cn_time_to",
            "cod_amount", "cod_currency", "pay_cash", "pay_cash_amount", "pay_cash_currency", "shipment_weight",
            "shipment_description", "shipment_pieces", "hawb", "service_short", "service_description",
            "order_changes", "pickup_option", "hawb_id", "customer", "shp_open_1_from", "shp_open_1_to",
            "cnee_open_1_from", "cnee_open_1_to", "shp_open_2_from", "shp_open_2_to", "cnee_open_2_from",
            "cnee_open_2_to", "shipment_return", "shipment_pudo", "special"};
    static final List<String> SCRIPTS = List.of("driver_update", "depot_update", "put_pstatus", "put_ssr_log",
            "get_ssr_codes", "get_del_sheet_list", "get_del_sheet", "ack_del_sheet", "get_shipment",
            "get_shipment_confirm", "get_que", "get_msg", "get_pickup", "get_pickup_cancel", "ack_msg", "get_airline");
    static final List<String> NUMERIC = List.of("weight", "pieces", "pos", "shipment_return", "id", "cod",
            "cod_amount", "pay_cash_amount", "shipment_weight", "shipment_pieces");

    /** Every record of the data file, in order; each has its kind under "kind". */
    private final List<Map<String, String>> records = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();
    private HttpServer http;

    public CompanyServer() throws IOException {
        this(Paths.get(System.getProperty("calsara.server.data", DEFAULT_DATA)));
    }

    public CompanyServer(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            add(line);
        }
    }

    /** Adds one record written as in the data file: "kind | key=value | key=value ...". */
    public synchronized void add(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        String[] parts = line.split("\\|");
        Map<String, String> r = new LinkedHashMap<>();
        r.put("kind", parts[0].trim());
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                r.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
            }
        }
        records.add(r);
    }

    /** What the app sent to an endpoint (e.g. "put_ssr_log"), oldest first: its parameters without "pass", plus the
     *  response_code given (and depotID for depot_update). */
    public synchronized List<Map<String, String>> received(String endpoint) {
        return new ArrayList<>(received.getOrDefault(endpoint, Collections.emptyList()));
    }

    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("[server] listening on 127.0.0.1:" + port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String script = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = ex.getRequestBody().readAllBytes();
        String xml;
        synchronized (this) {
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            if (script.equals("put_ssr_log.php")) {
                p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
                if (p.containsKey("sign")) {
                    p.put("sign", p.get("sign").replace(' ', '+'));
                }
            }
            xml = script.endsWith(".php") ? answer(script.substring(0, script.length() - 4), p) : null;
        }
        byte[] out = xml == null ? "not found".getBytes(StandardCharsets.UTF_8)
                : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", xml == null ? "text/plain" : "text/xml; charset=UTF-8");
        ex.sendResponseHeaders(xml == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Form/query decoding; names and values are trimmed of whitespace (the app's form lines are indented). */
    static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            k = clean(URLDecoder.decode(clean(k), StandardCharsets.UTF_8));
            if (!k.isEmpty()) {
                m.put(k, clean(URLDecoder.decode(clean(v), StandardCharsets.UTF_8)));
            }
        }
        return m;
    }

    private static String clean(String s) {
        return s.replaceAll("^\\s+|\\s+$", "");
    }

    private String answer(String script, Map<String, String> p) {
        if (!SCRIPTS.contains(script)) {
            return null;
        }
        String user = p.getOrDefault("user", "");
        Map<String, String> driver = first("driver", "user", user);
        boolean ok = driver != null && driver.getOrDefault("md5", "").equalsIgnoreCase(p.getOrDefault("pass", ""));
        Map<String, String> stored = new LinkedHashMap<>(p);
        stored.remove("pass");
        StringBuilder data = new StringBuilder();
        StringBuilder x = new StringBuilder();
        String code = ok ? handle(script, p, user, driver, stored, data, x) : "1";
        stored.put("response_code", code);
        received.computeIfAbsent(script, k -> new ArrayList<>()).add(stored);
        System.out.println("[server] " + script + " -> code " + code + ", stored " + shorten(stored));
        return "<" + script + "><data>" + el("response_code", code) + data + "</data>" + x + "</" + script + ">";
    }

    /** Puts extra fields of data into data and the elements after data into x; returns the response code. */
    private String handle(String script, Map<String, String> p, String user, Map<String, String> driver,
                          Map<String, String> stored, StringBuilder data, StringBuilder x) {
        String id = p.getOrDefault("id", "");
        switch (script) {
            case "driver_update":
                boolean news = !p.containsKey("offline") && !queue(user).isEmpty();
                data.append(el("response_message", news ? "NEW_MESSAGE" : "OK"))
                        .append(el("server_time", String.valueOf(System.currentTimeMillis() / 1000)));
                return "0";
            case "depot_update":
                if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("phone", "").isEmpty()) {
                    return "2";
                }
                if (!driver.containsKey("depot_id")) {
                    driver.put("depot_id", String.valueOf(1000 + count("depot_id")));
                }
                data.append(el("depotID", driver.get("depot_id")));
                stored.put("depotID", driver.get("depot_id"));
                return "0";
            case "put_pstatus":
                return id.isEmpty() || p.getOrDefault("status", "").isEmpty() ? "2" : "0";
            case "put_ssr_log":
                return p.getOrDefault("hawb_id", "").isEmpty() || p.getOrDefault("code", "").isEmpty() ? "2" : "0";
            case "get_ssr_codes": {
                String lang = p.getOrDefault("lang", "EN");
                List<Map<String, String>> codes = all("ssr", "lang", lang);
                if (codes.isEmpty()) {
                    codes = all("ssr", "lang", "EN");
                }
                for (Map<String, String> c : codes) {
                    x.append("<ssr>").append(el("ssr_code", c.get("code"))).append(el("ssr_descript", c.get("descript")))
                            .append(el("ssr_type", c.get("type"))).append("</ssr>");
                }
                stored.put("sent", String.valueOf(codes.size()));
                return codes.isEmpty() ? "4" : "0";
            }
            case "get_del_sheet_list": {
                List<Map<String, String>> sheets = all("sheet", "driver", user);
                for (Map<String, String> s : sheets) {
                    x.append("<manifest>").append(el("manifest_id", s.get("id"))).append(el("uploaded", s.getOrDefault("uploaded", "0")))
                            .append(el("manifest_number", s.get("number"))).append(el("manifest_date_upto", s.get("date")))
                            .append(el("shipment_count", String.valueOf(all("shipment", "sheet", s.get("id")).size())))
                            .append("</manifest>");
                }
                return sheets.isEmpty() ? "4" : "0";
            }
            case "get_del_sheet": {
                Map<String, String> sheet = first("sheet", "id", id);
                if (id.isEmpty()) {
                    return "2";
                }
                if (sheet == null) {
                    return "4";
                }
                for (Map<String, String> s : all("shipment", "sheet", id)) {
                    x.append(fields("Shipment", s, SHIPMENT));
                }
                return "0";
            }
            case "ack_del_sheet": {
                Map<String, String> sheet = first("sheet", "id", id);
                if (sheet != null) {
                    sheet.put("uploaded", "1");
                }
                return sheet == null ? "4" : "0";
            }
            case "get_shipment": {
                String hawb = cleanHawb(p.getOrDefault("hawb", ""));
                if (hawb.isEmpty()) {
                    return "2";
                }
                int n = 0;
                for (Map<String, String> s : all("shipment", null, null)) {
                    if (cleanHawb(s.getOrDefault("shipment_hawb", "")).equals(hawb)) {
                        Map<String, String> v = new LinkedHashMap<>(s);
                        v.putIfAbsent("id_manifest", s.getOrDefault("sheet", ""));
                        v.putIfAbsent("id_job", s.getOrDefault("shipment_hawb_id", ""));
                        x.append(fields("Shipment", v, SHIPMENT).replace("</Shipment>",
                                el("id_manifest", v.get("id_manifest")) + el("id_job", v.get("id_job")) + "</Shipment>"));
                        n++;
                    }
                }
                return n == 0 ? "4" : "0";
            }
            case "get_shipment_confirm":
                return p.getOrDefault("idjob", "").isEmpty() ? "2" : "0";
            case "get_que": {
                List<Map<String, String>> q = queue(user);
                for (Map<String, String> m : q) {
                    x.append("<message>").append(el("id", m.get("msg_id"))).append(el("msg_type", m.get("type"))).append("</message>");
                }
                return q.isEmpty() ? "4" : "0";
            }
            case "get_msg":
            case "get_pickup":
            case "get_pickup_cancel": {
                String type = script.equals("get_msg") ? "1" : script.equals("get_pickup") ? "2" : "3";
                Map<String, String> m = first("msg", "msg_id", id);
                if (id.isEmpty()) {
                    return "2";
                }
                if (m == null || !m.getOrDefault("type", "").equals(type) || !m.getOrDefault("driver", "").equalsIgnoreCase(user)) {
                    return "4";
                }
                Map<String, String> pickup = first("pickup", "id", m.getOrDefault("pickup", ""));
                if (type.equals("1")) {
                    x.append("<message>").append(el("id", id)).append(el("hawb_id", m.getOrDefault("hawb_id", "")))
                            .append(el("text", m.getOrDefault("text", ""))).append("</message>");
                } else if (pickup == null) {
                    return "4";
                } else if (type.equals("2")) {
                    x.append(fields("Pickup", pickup, PICKUP));
                } else {
                    x.append("<cancel>").append(el("id", pickup.get("id"))).append(el("msg_text", m.getOrDefault("text", "")))
                            .append("</cancel>");
                }
                return "0";
            }
            case "ack_msg": {
                Map<String, String> m = first("msg", "msg_id", id);
                String type = p.getOrDefault("type", "");
                if (id.isEmpty() || type.isEmpty()) {
                    return "2";
                }
                if (m == null) {
                    return "4";
                }
                m.put(type.equals("1") ? "received" : "read", "1");
                return "0";
            }
            case "get_airline":
                data.append(el("shipments", driver.getOrDefault("airline", "0")));
                return "0";
            default:
                return null;
        }
    }

    /** The driver's messages not yet acknowledged as received (ack_msg type 1). */
    private List<Map<String, String>> queue(String user) {
        List<Map<String, String>> q = new ArrayList<>();
        for (Map<String, String> m : all("msg", "driver", user)) {
            if (!m.containsKey("received")) {
                q.add(m);
            }
        }
        return q;
    }

    private List<Map<String, String>> all(String kind, String key, String value) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> r : records) {
            if (r.get("kind").equals(kind) && (key == null || r.getOrDefault(key, "").equalsIgnoreCase(value))) {
                l.add(r);
            }
        }
        return l;
    }

    private Map<String, String> first(String kind, String key, String value) {
        List<Map<String, String>> l = all(kind, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private int count(String key) {
        int n = 0;
        for (Map<String, String> r : records) {
            n += r.containsKey(key) ? 1 : 0;
        }
        return n;
    }

    /** The hawb as the app cleans a scan: letters and digits only, leading zeros removed, upper case. */
    static String cleanHawb(String s) {
        return s.replaceAll("[^A-Za-z0-9]", "").replaceFirst("^0+", "").toUpperCase();
    }

    private static String fields(String tag, Map<String, String> r, String[] names) {
        StringBuilder b = new StringBuilder("<" + tag + ">");
        for (String n : names) {
            b.append(el(n, r.getOrDefault(n, NUMERIC.contains(n) ? "0" : "")));
        }
        return b.append("</").append(tag).append('>').toString();
    }

    /** One leaf element; "today", "today+N" and "today-N" become a yyyy-MM-dd date. */
    private static String el(String name, String value) {
        String v = value == null ? "" : value;
        if (v.matches("today([+-]\\d+)?")) {
            v = LocalDate.now().plusDays(v.length() > 5 ? Long.parseLong(v.substring(5).replace("+", "")) : 0).toString();
        }
        v = v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + v + "</" + name + ">";
    }

    private static String shorten(Map<String, String> m) {
        Map<String, String> s = new LinkedHashMap<>(m);
        s.computeIfPresent("sign", (k, v) -> "<" + v.length() + " base64 chars>");
        return s.toString();
    }

    public static void main(String[] args) throws Exception {
        int port = 8080;
        if (args.length > 0) {
            String a = args[0];
            port = a.matches("\\d+") ? Integer.parseInt(a) : java.net.URI.create(a).getPort();
        }
        CompanyServer server = args.length > 1 ? new CompanyServer(Paths.get(args[1])) : new CompanyServer();
        server.start(port);
    }
}
