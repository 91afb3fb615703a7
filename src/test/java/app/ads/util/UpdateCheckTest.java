/*
 * Tests of the version-update check. The first test turns the check on and expects launch to throw
 * IllegalArgumentException from AppUtils.show. The second serves an update XML from a local
 * HttpServer and runs UpdateCheckTask directly. It then checks that the XML was fetched once and
 * that no new dialog appeared.
 */
package app.ads.util;

import android.app.Application;
import android.app.Dialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.browser.AppStart;
import app.browser.BuildFlags;
import app.browser.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckTest {
    @Before
    public void setUp() throws Exception {
        AppStart.start();
    }

    @Test
    public void versionCheckAtStartStopsAtItsHiddenPermissionName() {
        BuildFlags.replaceflag_IS_SHOW_CHECKVERSION = true;
        // A loopback address is used so the check never leaves the machine.
        BuildFlags.replaceflag_CHECKVERSION_URL = "http://127.0.0.1:9/version.xml";
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, AppStart::launch);
        boolean fromShow = false;
        for (StackTraceElement frame : e.getStackTrace()) {
            // Any one frame inside AppUtils.show is enough; the |= keeps a match once found.
            fromShow |= frame.getClassName().equals(AppUtils.class.getName()) && frame.getMethodName().equals("show");
        }
        assertTrue(fromShow);
    }

    @Test
    public void versionCheckFetchesTheXmlAndFindsNoVersionUnderItsHiddenTag() throws Exception {
        AtomicInteger fetched = new AtomicInteger();
        // Port 0 lets the OS pick a free port, which is read back when building the task's URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.xml", exchange -> {
            fetched.incrementAndGet();
            // Encoded as UTF-8, the body starts with a byte order mark before the XML, so the
            // fetched text begins with it.
            byte[] body = "\uFEFF<update><version>99</version><delay>true</delay><alert>new</alert><apk>http://127.0.0.1/a.apk</apk></update>"
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length equals the byte count, so the response is sent with a fixed
            // length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MainActivity activity = AppStart.launch();
            // Records the dialog showing before the check, normally the registration dialog, for
            // comparison afterwards.
            Dialog registration = ShadowDialog.getLatestDialog();
            // run() is called on the test thread, so the fetch has finished before the count is
            // read.
            new UpdateCheckTask(true, activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/version.xml").run();
            assertEquals(1, fetched.get());
            // the version, delay, alert and apk tag names are hidden (empty): the parse finds no element and offers no update
            assertSame(registration, ShadowDialog.getLatestDialog());
        } finally {
            // Runs in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
