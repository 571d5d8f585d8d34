package com.selnerel.FantasySports11.cardsGame;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.AppTest;
import com.selnerel.stubs.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The card game's tests: the game server stand-in on a free port (socket_url), hearing each answer
 * of the MockWebServer backend as the backend stand-in lets it hear; the other player is a socket
 * of the test's own (user 9, "Rivals") on that server.
 */
public abstract class CardsTest extends AppTest {

    static final String IMG = "file:///none.png";
    static final String PAIRED = "{\"user1\":{\"user_id\":\"7\",\"teamname\":\"Strikers\",\"image\":\"" + IMG + "\"},"
            + "\"user2\":{\"user_id\":\"9\",\"teamname\":\"Rivals\",\"image\":\"" + IMG + "\"}}";

    protected GameServer game;
    String url;
    final Map<String, MockResponse> byPath = new ConcurrentHashMap<>();
    final Map<String, BlockingQueue<JSONObject>> heard = new ConcurrentHashMap<>();
    final List<Socket> devices = new ArrayList<>();

    @Before
    public void startGameServer() throws IOException {
        // the screens' endless animations (a looping fade, the opponent reel) draw a frame only when
        // the clock moves on: framesUntil, not idleUntil, which would never see the looper idle
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        game = GameServer.start(port);
        url = "http://127.0.0.1:" + port + "/";
        System.setProperty("socket_url", url);
    }

    @Override
    protected MockResponse answer(RecordedRequest request) throws InterruptedException {
        String path = request.getPath().substring(1);
        MockResponse response = byPath.containsKey(path.split("\\?")[0]) ? byPath.get(path.split("\\?")[0]) : super.answer(request);
        try {
            game.answered(path, request.getBody().clone().readUtf8(), response.getBody().readUtf8());
        } catch (Exception notJson) {
            // only the toss answers matter to the game server
        }
        return response;
    }

    @After
    public void stopGameServer() {
        ((GlobalVariables) context()).getSocket().disconnect();
        devices.forEach(Socket::disconnect);
        new Thread(game::stop).start();
        System.clearProperty("socket_url");
    }

    /** Every call of the path gets this answer (for calls made at once, in any order). */
    void answer(String path, int code, String body) {
        byPath.put(path, new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body));
    }

    /** The other player's device: it polls the backend, then its socket joins room 501 of contest 3. */
    Socket opponentJoins(String pairing) throws Exception {
        json(pairing);
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8088/getjoineduserschallenge?newchallengeid=501").build()).execute().close();
        Socket socket = IO.socket(url, IO.Options.builder().setForceNew(true).build());
        for (String event : new String[]{"getJoinedContestUser", "sendTossStatus", "disconnectedUser"}) {
            heard.put(event, new LinkedBlockingQueue<>());
            socket.on(event, args -> heard.get(event).add((JSONObject) args[0]));
        }
        socket.connect();
        devices.add(socket);
        socket.emit("createRoomHeadToHead", new JSONObject().put("newContestId", "501").put("contestId", 3).put("user_id", "9"));
        hear("getJoinedContestUser");
        return socket;
    }

    /** The other player's toss call, posted to the backend. */
    void opponentCalls(String tossstatus) throws IOException {
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8088/updateTossStatus").post(new FormBody.Builder()
                .add("newchallengeid", "501").add("tossuserid", "9").add("tossstatus", tossstatus).build()).build()).execute().close();
    }

    /** The data of the next such event the other player gets. */
    JSONObject hear(String event) throws Exception {
        JSONObject got = heard.get(event).poll(10, TimeUnit.SECONDS);
        assertNotNull("no " + event, got);
        return got.getJSONObject("data");
    }

    /** Runs the main looper frame by frame (16 ms of its clock each) until the condition holds, for up to 30 s. */
    static void framesUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting on the main looper", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }
}
