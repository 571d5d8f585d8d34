/*
 * Runs the news flow end to end against a mock web server whose dispatcher answers by path: the
 * list, the related items for one id, and the images. The main screen's news menu opens the list,
 * and a tap on a row opens News_Details for that row's id. A tap on a related row there starts
 * another News_Details. rows lays a RecyclerView out so its children exist, and loaded pumps the
 * main looper until an image has arrived.
 */
package com.selnerel.FantasySports11.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnerel.FantasySports11.AppTest;
import com.selnerel.FantasySports11.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class NewsTest extends AppTest {

    /**
     * Image bytes in Base64; they are decoded with the Android Base64 class and served for every
     * path ending in .png.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Builds one news item whose created_at and image path both come from the id, so each row's
     * date text and image request are distinct; the image points at the local mock server.
     */
    static String news(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"created_at\":\"2026-01-0" + id
                + "\",\"image\":\"http://127.0.0.1:8088/n" + id + ".png\"}";
    }

    static RecyclerView rows(android.app.Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        idleUntil(() -> list.getAdapter() != null);
        // A RecyclerView creates child views only during layout, so without measure and layout
        // getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Picasso hands its results on in batches, after a short delay on the system clock. */
    static void loaded(ImageView image) {
        // Each poll moves the main looper on 250 ms before checking, so Picasso's delayed batch
        // gets delivered.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return image.getDrawable() != null;
        });
    }

    @Test
    public void newsListsRowsAndOpensMoreNewsForThatId() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith(".png")) {
                    return new MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new Buffer().write(Base64.decode(PNG, Base64.DEFAULT)));
                }
                // Only the plain list and id 2 sent with the test token return items. Any other
                // path, or id 2 without that Authorization header, gets an empty list and leaves
                // the details screen with no row to check.
                String body = path.equals("/getnews") ? "[" + news("1", "Opening day") + "," + news("2", "Final") + "]"
                        : path.equals("/getnews?id=2") && TOKEN.equals(request.getHeader("Authorization"))
                        ? "[" + news("3", "Final report") + "]" : "[]";
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(main).clickMenuItem(R.id.news);
        NewsActivity screen = next(main, NewsActivity.class);

        RecyclerView list = rows(screen, R.id.newsList);
        View row = list.getChildAt(1);
        assertEquals("Final", text(row, R.id.heading));
        assertEquals("2026-01-02", text(row, R.id.date));
        ImageView image = row.findViewById(R.id.nwsimg);
        loaded(image);

        row.performClick();
        News_Details details = next(screen, News_Details.class);
        View more = rows(details, R.id.newsList).getChildAt(0);
        assertEquals("Final report", text(more, R.id.headingnews));
        assertEquals("2026-01-03", text(more, R.id.newsdate));
        ImageView moreImage = more.findViewById(R.id.newsimage);
        loaded(moreImage);

        more.performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(News_Details.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("id"));
    }
}
