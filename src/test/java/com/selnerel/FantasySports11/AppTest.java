package com.selnerel.FantasySports11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selnerel.FantasySports11.Api.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Base of the app's tests: the backend is a MockWebServer on 127.0.0.1:8088 (R.string.app_url),
 * and a session is stored as the sign-in would store it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String TOKEN = "token-42";
    /** What MainActivity asks for at each start: answered "[]" (an empty home), not from the queue. */
    protected static final List<String> HOME = Arrays.asList("/getmainbanner", "/getmatchlistagain");
    protected MockWebServer server;
    final AtomicInteger requests = new AtomicInteger();

    /** The home's own calls answered "[]"; the others counted and given to answer(). */
    class Backend extends QueueDispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
            if (HOME.contains(request.getPath())) {
                return new MockResponse().setBody("[]");
            }
            requests.incrementAndGet();
            return answer(request);
        }

        MockResponse queued(RecordedRequest request) throws InterruptedException {
            return super.dispatch(request);
        }
    }

    final Backend backend = new Backend();

    /** The answer to a request other than the home's own: the next one queued. */
    protected MockResponse answer(RecordedRequest request) throws InterruptedException {
        return backend.queued(request);
    }

    @Before
    public void startBackend() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(backend);
        server.start(InetAddress.getByName("127.0.0.1"), 8088);
    }

    @Before
    public void storeSession() {
        context().getSharedPreferences(UserSessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSessionManager.KEY_USER_ID, TOKEN)
                .putString(UserSessionManager.KEY_MY_ID, "7")
                .putString(UserSessionManager.KEY_TEAM_NAME, "Strikers")
                .putString(UserSessionManager.KEY_REFER_CODE, "REF7")
                .putString(UserSessionManager.KEY_MOBILE, "9000000007")
                .putString(UserSessionManager.KEY_EMAIL, "user7@example.com")
                .commit();
    }

    @After
    public void stopBackend() throws IOException {
        server.shutdown();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected void json(String body) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
    }

    protected void status(int code) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody("[]"));
    }

    /** The next request other than the home screen's own. */
    protected RecordedRequest takeRequest() throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        return HOME.contains(request.getPath()) ? takeRequest() : request;
    }

    /** The number of requests answered, the home screen's own left out. */
    protected int requestCount() {
        return requests.get();
    }

    /** Runs the main looper until the condition holds (a callback has run), for up to 30 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for an AlertDialog other than the progress dialog, and gives it. */
    protected static AlertDialog alert() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected boolean sessionCleared() {
        return new UserSessionManager(context()).getUserId().isEmpty();
    }
}
