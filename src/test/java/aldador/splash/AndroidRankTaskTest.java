package aldador.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The splash's web task: fetches a page, hands its text on; the feed counters parse it. */
@RunWith(RobolectricTestRunner.class)
public class AndroidRankTaskTest {
    private String fetch(String url) throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        String[] got = {null};
        Handler h = new Handler(Looper.getMainLooper(), m -> {
            if (m.arg1 == 1000) got[0] = (String) m.obj;
            return true;
        });
        ProgressBar bar = new ProgressBar(a, null, android.R.attr.progressBarStyleHorizontal);
        AndroidRankTask task = new AndroidRankTask(a, a, null, h, url, bar);
        task.onPreExecute();
        task.doInBackground();
        task.onPostExecute(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, bar.getProgress());
        return got[0];
    }

    @Test
    public void fetchedFeedIsHandedOnAndItsCountersParsed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "{\"feeds\":[{\"field1\":\"41\",\"field2\":\"7\",\"field3\":\"0\",\"field4\":\"3\"}]}"
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/feeds.json", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String text = fetch("http://127.0.0.1:" + server.getAddress().getPort() + "/feeds.json");
            ThingSpeakFeed feed = new ThingSpeakFeed();
            feed.parseFeeds(text);
            assertEquals(42, feed.fieldValues[0]);
            assertEquals(7, feed.fieldValues[1]);
            assertEquals(3, feed.fieldValues[3]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void serverErrorGivesEmptyText() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        try {
            assertEquals("", fetch("http://127.0.0.1:" + server.getAddress().getPort() + "/x"));
        } finally {
            server.stop(0);
        }
    }
}
