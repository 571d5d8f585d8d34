package com.selnerel.stubs;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.sun.net.httpserver.HttpServer;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the card game's socket.io server, part of the game's server that is not rebuilt
 * here (served socket.io server: netty-socketio). It carries the events the app uses:
 * - createRoomHeadToHead {newContestId, contestId, user_id}: the player joins the room newContestId,
 *   and every connected socket gets getJoinedContestUser {data:{challengeid, teamname}};
 * - leaveRoomHeadToHead {newContestId, user_id}: the player leaves that room;
 * - a player who disconnects while in a room: the others in it get disconnectedUser;
 * - refundContest {newContestId}: the contest is marked refunded;
 * - after the toss call (POST updateTossStatus, answered by the backend stand-in from its data
 *   folder), the other players of the room get sendTossStatus {data:{tossStatus, outCome,
 *   newContestId, tossuserid}}.
 * Team names come from the getjoineduserschallenge answers that pass by.
 */
public class GameServer {

    public static final int PORT = 4000;

    public final SocketIOServer server;
    public final Set<String> refunded = ConcurrentHashMap.newKeySet();
    final Map<String, String> teams = new ConcurrentHashMap<>();

    public GameServer(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("createRoomHeadToHead", Map.class, (client, data, ack) -> {
            String room = String.valueOf(data.get("newContestId"));
            String user = String.valueOf(data.get("user_id"));
            client.joinRoom(room);
            client.set("room", room);
            client.set("user_id", user);
            server.getBroadcastOperations().sendEvent("getJoinedContestUser",
                    data("challengeid", data.get("contestId"), "teamname", teams.getOrDefault(user, user)));
        });
        server.addEventListener("leaveRoomHeadToHead", Map.class, (client, data, ack) -> {
            client.leaveRoom(String.valueOf(data.get("newContestId")));
            client.del("room");
        });
        server.addEventListener("refundContest", Map.class, (client, data, ack) ->
                refunded.add(String.valueOf(data.get("newContestId"))));
        server.addDisconnectListener(client -> {
            String room = client.get("room");
            if (room != null) {
                server.getRoomOperations(room).sendEvent("disconnectedUser", client, data("user_id", client.get("user_id")));
            }
        });
    }

    public static GameServer start(int port) {
        GameServer game = new GameServer(port);
        game.server.start();
        return game;
    }

    public void stop() {
        server.stop();
    }

    /** The backend answered a request (path, its form or query, the JSON it sent back). */
    public void answered(String path, String form, String answer) throws IOException {
        if (path.startsWith("getjoineduserschallenge")) {
            Map<?, ?> users = new ObjectMapper().readValue(answer, Map.class);
            for (String key : new String[]{"user1", "user2"}) {
                if (users.get(key) instanceof Map) {
                    Map<?, ?> user = (Map<?, ?>) users.get(key);
                    teams.put(String.valueOf(user.get("user_id")), String.valueOf(user.get("teamname")));
                }
            }
        } else if (path.startsWith("updateTossStatus")) {
            Map<?, ?> toss = new ObjectMapper().readValue(answer, Map.class);
            Map<String, String> params = new HashMap<>();
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String room = params.get("newchallengeid");
            String caller = params.get("tossuserid");
            if (Integer.valueOf(1).equals(toss.get("status"))) {
                server.getRoomOperations(room).sendEvent("sendTossStatus",
                        (SocketIOClient excluded) -> caller.equals(excluded.get("user_id")),
                        data("tossStatus", Integer.parseInt(params.get("tossstatus")), "outCome", toss.get("outCome"),
                                "newContestId", room, "tossuserid", caller));
            }
        }
    }

    /** Answers the toss paths on the backend stand-in's server from the same data folder, and hears them. */
    public void attach(HttpServer http, File data) {
        for (String path : new String[]{"getjoineduserschallenge", "updateTossStatus"}) {
            http.createContext("/" + path, exchange -> {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                File file = new File(data, path + ".json");
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "[]".getBytes();
                exchange.getResponseHeaders().set("Content-Type", Backend.JSON);
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
                if (file.isFile()) {
                    answered(path, form, new String(body, StandardCharsets.UTF_8));
                }
            });
        }
    }

    static Map<String, Object> data(Object... pairs) {
        Map<String, Object> inner = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            inner.put((String) pairs[i], pairs[i + 1]);
        }
        Map<String, Object> outer = new HashMap<>();
        outer.put("data", inner);
        return outer;
    }

    /** java com.selnerel.stubs.GameServer DATA_FOLDER: the backend stand-in with the socket.io server on PORT. */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        start(PORT).attach(Backend.start(data), data);
        System.out.println("Game server stand-in: socket.io on http://127.0.0.1:" + PORT + "/, REST on http://127.0.0.1:" + Backend.PORT + "/");
    }
}
