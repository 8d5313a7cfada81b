package mk.hotchat.hotgirlslovechatroom;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import mk.hotchat.hotgirlslovechatroom.app.MyApplication;
import mk.hotchat.hotgirlslovechatroom.model.User;
import stubserver.ChatServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test against the chat server replacement of stubs/, reached over https through the JVM's proxy settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class ServerTest {
    protected ChatServer server;

    @Before
    public void startServer() throws Exception {
        server = new ChatServer(0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(ChatServer.trustingClient());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Runs the main looper until done holds, as answers from the server arrive. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Stores a user of the server as the logged-in one. */
    protected static void storeUser(Map<String, String> fields) {
        User user = new User();
        user.setId(fields.get("user_id"));
        user.setName(fields.get("name"));
        user.setAge(fields.get("age"));
        user.setGender(fields.get("gender"));
        user.setCity(fields.get("city"));
        MyApplication.getInstance().getPrefManager().storeUser(user);
    }

    /** The text of each shown row's TextView of the given id. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
