/*
 * Tests of downloads started from MainActivity. setUp serves a ten-byte attachment from a local
 * HttpServer on a free port, counts requests to it, and launches the activity; tearDown stops the
 * server. The tests drive down(), the network-check confirm dialog, isDownloadUrl, JsBridge's
 * data-URL saving and DownloadDao. They check request counts, toasts and the state of the download
 * bar and its buttons.
 */
package app.browser;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import app.browser.webview.JsBridge;
import app.download.db.DownloadDao;
import app.download.db.DownloadInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadsTest {
    /**
     * Counts requests that reach the server; several tests assert it stays 0.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private String fileUrl;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppStart.start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/report.bin", exchange -> {
            requests.incrementAndGet();
            // Ten ASCII bytes; the declared length below matches them.
            byte[] body = "0123456789".getBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            // The attachment header carries the file name report.bin alongside a binary content
            // type.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.bin\"");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Built from the port the OS assigned at creation.
        fileUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/report.bin";
        activity = AppStart.launch();
        AppStart.idle(3100);
    }

    @After
    public void tearDown() {
        // Runs after every test, failed or not, so each test gets a fresh server and port.
        server.stop(0);
    }

    @Test
    public void downStartsTheDownloadAndPauseAndCancelActOnIt() throws Exception {
        // Starting a download shows the bar, disables the add button and enables pause.
        activity.down(fileUrl);
        assertEquals(View.VISIBLE, activity.downloadDiv.getVisibility());
        assertFalse(activity.addButton.isEnabled());
        assertTrue(activity.pauseButton.isEnabled());
        // the download folder is hidden (empty): FileDownloader cannot make it, the task ends in its error call
        // before any request, and nothing is written; the user is told why, and the download bar closes
        AppStart.waitFor(() -> activity.downloadDiv.getVisibility() == View.GONE);
        // The failed task never reached the server.
        assertEquals(0, requests.get());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Create parent directory failed"));
        assertTrue(activity.addButton.isEnabled());

        // Remembers the toast count so the final wait knows when the second task's error toast has
        // arrived.
        int toasts = ShadowToast.shownToastCount();
        activity.down(fileUrl);
        // Waits in real time, not looper time, so the second task has started before pause is
        // pressed.
        Thread.sleep(500);
        activity.pauseButton.performClick();
        assertTrue(activity.addButton.isEnabled());
        // After pause, add is enabled and pause is disabled, the reverse of the running state.
        assertFalse(activity.pauseButton.isEnabled());
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        // Cancel hides the download bar at once.
        assertEquals(View.GONE, activity.downloadDiv.getVisibility());
        // that task's error call is let through too, so that none is left waiting in FileDownloader for the next test
        AppStart.waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void confirmDialogStartsTheDownload() throws Exception {
        // Registers an external storage directory with Robolectric's environment before the check
        // runs.
        ShadowEnvironment.addExternalDir("external");
        // run() is called on the test thread, so the confirm dialog exists once it returns.
        new NetworkCheckRunnable(activity, activity, fileUrl).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(MessageDialog.class, dialog.getClass());
        // Choosing the confirming button starts the download, which shows the bar.
        AppStart.withText(dialog.getWindow().getDecorView(), activity.getString(R.string.jgefacafejg)).performClick();
        assertEquals(View.VISIBLE, activity.downloadDiv.getVisibility());
        // Waits for the bar to close again so no task is left running into the next test.
        AppStart.waitFor(() -> activity.downloadDiv.getVisibility() == View.GONE);
    }

    @Test
    public void pageDownloadGoesTheBlobWayUnlessDownloadsAreOff() {
        // the blob prefix is hidden (empty), so every address takes the blob way: the page's script gets it, no request is made
        assertTrue(activity.isDownloadUrl(activity, fileUrl));
        // Taking the blob way is announced with this toast.
        assertEquals(activity.getString(R.string.fffejihceat), ShadowToast.getTextOfLatestToast());
        AppStart.idle(10);
        // The loaded text is the file address written twice in a row, with nothing between.
        assertEquals(fileUrl + fileUrl, AppStart.loadedUrl(activity.mainWebView));
        BuildFlags.replaceflag_IS_ALLOW_DOWNLOAD = false;
        assertFalse(activity.isDownloadUrl(activity, fileUrl));
        // With downloads off, the method returns false and shows a different toast.
        assertEquals(activity.getString(R.string.hagehbgdeec), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.get());
    }

    @Test
    public void pageBase64IsWrittenAsAFile() throws Exception {
        // The data URL's base64 payload is decoded and saved under the given name.
        new JsBridge(activity.browserController).down("data:text/plain;base64,aGVsbG8gd29ybGQ=", "note.txt");
        // The file must land in the app's external Download folder, named by the second argument.
        File file = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "note.txt");
        assertArrayEquals("hello world".getBytes(), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadRecordsGoThroughTheHiddenNames() {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(fileUrl);
        info.setName("report.bin");
        DownloadDao dao = new DownloadDao(activity);
        // the table and column names in DownloadDao's SQL are hidden (empty): each statement fails, is caught,
        // and the next one still runs; nothing is stored and nothing comes back
        dao.insert(info);
        dao.update(fileUrl, info);
        dao.updateSize(fileUrl, "report.bin", "10");
        assertTrue(dao.query().isEmpty());
        // Clearing after failed writes leaves the query still empty, and clear itself does not
        // throw.
        dao.clear(fileUrl);
        assertTrue(dao.query().isEmpty());
    }
}
