package app.util;

import static org.junit.Assert.assertFalse;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/** Opening a uri's stream: an http host that does not answer gives up after the connect timeout. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void anHttpHostThatDoesNotAnswerGivesUpAfterTheTimeout() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The listener accepts nothing: once its queue is full, a further connect gets no answer.
            for (int i = 0; i < 8; i++) {
                try {
                    new Socket().connect(server.getLocalSocketAddress(), 500);
                } catch (SocketTimeoutException full) {
                    break;
                }
            }
            Uri uri = Uri.parse("http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/icon.png");
            Thread opener = new Thread(() -> AppUtils.openUriStream(RuntimeEnvironment.getApplication(), uri));
            opener.setDaemon(true);
            opener.start();
            opener.join(60000);

            assertFalse(opener.isAlive());
        }
    }
}
