package com.selnerel.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's backend, a game's server that is not rebuilt here. It answers each path
 * that the app asks for (GET or form POST alike, the query and the form ignored) with the JSON file
 * of that name in a data folder: /getmainbanner is DATA/getmainbanner.json. A path with no file
 * gets 404. It listens on 127.0.0.1:8088, where R.string.app_url points. It also stands in for
 * PhonePe's status API (R.string.phonepe_url), which answers every transaction as unpaid.
 */
public class Backend {

    public static final int PORT = 8088;
    /** With its charset: Volley reads a body without one as ISO-8859-1. */
    public static final String JSON = "application/json; charset=utf-8";

    public static HttpServer start(File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String name = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            File file = new File(data, name + ".json");
            boolean found = !name.isEmpty() && !name.contains("..") && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "[]".getBytes();
            exchange.getResponseHeaders().set("Content-Type", JSON);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // PhonePe's status API (billing, not rebuilt; R.string.phonepe_url points here): no payment
        // is taken, so each transaction asked about, /apis/hermes/pg/v1/status/MID/TXNID, is unpaid.
        server.createContext("/apis/hermes/pg/v1/status/", exchange -> {
            String[] path = exchange.getRequestURI().getRawPath().split("/");
            byte[] body = ("{\"success\":false,\"code\":\"PAYMENT_ERROR\",\"message\":\"Payment not completed\","
                    + "\"data\":{\"merchantId\":\"" + path[path.length - 2] + "\",\"merchantTransactionId\":\""
                    + path[path.length - 1] + "\"}}").getBytes();
            exchange.getResponseHeaders().set("Content-Type", JSON);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** java com.selnerel.stubs.Backend DATA_FOLDER */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        start(data);
        System.out.println("Backend stand-in on http://127.0.0.1:" + PORT + "/ serving " + data.getAbsolutePath());
    }
}
