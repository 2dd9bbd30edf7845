// Stand-in for the app's remote servers: one local HTTP server (see the class comment).
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the remote servers the app talks to: the app's backend, the image service, the
 * WeChat sign-in and pay endpoints and the object store, served by one plain Java HTTP server on
 * a free local port. Starting it points the app's host settings (Java system properties) at it.
 */
public final class StubServer {
    /** Settings read by the app; each defaults to the host the code names. */
    public static final String API_URL = "lightyear.api.url";
    public static final String IMAGE_URL = "lightyear.image.url";
    public static final String WECHAT_URL = "lightyear.wechat.url";
    public static final String WXPAY_URL = "lightyear.wxpay.url";
    public static final String OSS_URL = "lightyear.oss.url";

    private final HttpServer http;
    public final BackendStub backend;
    public final ImageServiceStub imageService;
    public final WeChatStub weChat;
    public final ObjectStoreStub objectStore;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        backend = new BackendStub(http);                       // "/" : HomeApi paths
        imageService = new ImageServiceStub(http, "/image/");
        weChat = new WeChatStub(http, "/wechat/", "/wxpay/");
        objectStore = new ObjectStoreStub(http, "/oss/", root + "oss/");
        http.start();
        System.setProperty(API_URL, root);
        System.setProperty(IMAGE_URL, root + "image/");
        System.setProperty(WECHAT_URL, root + "wechat/");
        System.setProperty(WXPAY_URL, root + "wxpay/");
        System.setProperty(OSS_URL, root + "oss/");
    }

    /** Starts a server on a free local port (0) or on the given one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }
}
