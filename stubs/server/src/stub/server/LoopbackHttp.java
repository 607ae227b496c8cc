// Stand-in for the campus server (test side): a minimal HTTP/1.1 server on a free loopback port that sends header names as written (the client reads "campusSign" case-sensitively, which the JDK's HttpServer would send as "Campussign").
package stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One request per connection (answers with Connection: close); request bodies by Content-Length
 * or chunked.
 */
final class LoopbackHttp {

    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    static class Request {
        String method;
        String path;
        /** The query string of the request target ("" when none). */
        String query = "";
        final Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        byte[] body;
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String filename;
        byte[] content;
    }

    /** The parts of a multipart/form-data request, or null when it isn't one. */
    static List<Part> parts(Request request) {
        String type = request.headers.get("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data") || at < 0) {
            return null;
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] body = request.body;
        byte[] delimiter = ("--" + boundary).getBytes(LATIN1);
        List<Part> parts = new ArrayList<Part>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length;
            if (headStart + 1 < body.length && body[headStart] == '-' && body[headStart + 1] == '-') {
                break;
            }
            headStart += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(LATIN1), headStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(LATIN1), headEnd < 0 ? headStart : headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            for (String header : new String(body, headStart, headEnd - headStart, ServerCrypto.UTF8).split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition:")) {
                    part.name = attribute(header, "name");
                    part.filename = attribute(header, "filename");
                }
            }
            part.content = Arrays.copyOfRange(body, headEnd + 4, next);
            parts.add(part);
            start = next + 2;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                String value = piece.substring(name.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static class Response {
        int status = 200;
        final Map<String, String> headers = new LinkedHashMap<String, String>();
        byte[] body = new byte[0];

        Response(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Response handle(Request request) throws Exception;
    }

    private final Handler handler;
    private ServerSocket socket;
    private ExecutorService pool;

    LoopbackHttp(Handler handler) {
        this.handler = handler;
    }

    int start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "campus-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        final ServerSocket listening = socket;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                while (!listening.isClosed()) {
                    try {
                        final Socket connection = listening.accept();
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                serve(connection);
                            }
                        });
                    } catch (IOException e) {
                        // closed by stop()
                    } catch (RuntimeException e) {
                        // pool shut down by stop()
                    }
                }
            }
        });
        return socket.getLocalPort();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        // Stopping closes the listener and calls shutdownNow at once, with no grace period for
        // exchanges in progress, unlike the JDK's HttpServer.stop(delay), which waits up to delay
        // seconds for current exchanges to finish.
        pool.shutdownNow();
    }

    private void serve(Socket connection) {
        try {
            InputStream in = new BufferedInputStream(connection.getInputStream());
            OutputStream out = connection.getOutputStream();
            Request request = read(in, out);
            if (request == null) {
                return;
            }
            Response response;
            try {
                response = handler.handle(request);
            } catch (Exception e) {
                e.printStackTrace();
                response = new Response(500, String.valueOf(e).getBytes(ServerCrypto.UTF8));
            }
            StringBuilder head = new StringBuilder();
            head.append("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            }
            // Every answer carries its whole body with a Content-Length written after the
            // handler's headers, so a body is never sent chunked, unlike the JDK's HttpServer,
            // where a response length of 0 selects chunked encoding.
            head.append("Content-Length: ").append(response.body.length).append("\r\n");
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(ServerCrypto.UTF8));
            if (!"HEAD".equals(request.method)) {
                out.write(response.body);
            }
            out.flush();
        } catch (SocketException e) {
            // the client went away
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                connection.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }

    private static Request read(InputStream in, OutputStream out) throws IOException {
        String requestLine = line(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return null;
        }
        String[] parts = requestLine.split(" ");
        if (parts.length < 2) {
            return null;
        }
        Request request = new Request();
        request.method = parts[0];
        String target = parts[1];
        int query = target.indexOf('?');
        request.path = query < 0 ? target : target.substring(0, query);
        if (query >= 0) {
            request.query = target.substring(query + 1);
        }
        String header;
        while ((header = line(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                // A repeated header name keeps only its last value here, whereas the JDK's
                // HttpServer collects every value of a name in a list.
                request.headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
        if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(LATIN1));
            out.flush();
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(request.headers.get("Transfer-Encoding"))) {
            while (true) {
                String size = line(in);
                if (size == null) {
                    break;
                }
                int semicolon = size.indexOf(';');
                int length = Integer.parseInt((semicolon < 0 ? size : size.substring(0, semicolon)).trim(), 16);
                if (length == 0) {
                    while ((header = line(in)) != null && !header.isEmpty()) {
                        // trailers
                    }
                    break;
                }
                copy(in, body, length);
                line(in);
            }
        } else if (request.headers.containsKey("Content-Length")) {
            copy(in, body, Integer.parseInt(request.headers.get("Content-Length").trim()));
        }
        request.body = body.toByteArray();
        return request;
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, length));
            if (n < 0) {
                throw new IOException("body ended early");
            }
            out.write(buffer, 0, n);
            length -= n;
        }
    }

    /** A CRLF (or LF) terminated line, or null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c < 0 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), LATIN1);
    }

    /**
     * Only 200 and 404 get their standard HTTP reason phrase; any other status gets "Server Error"
     * from 500 up and "Error" below that, so a 302, for example, answers "302 Error".
     */
    private static String reason(int status) {
        switch (status) {
            case 200:
                return "OK";
            case 404:
                return "Not Found";
            default:
                return status >= 500 ? "Server Error" : "Error";
        }
    }
}
