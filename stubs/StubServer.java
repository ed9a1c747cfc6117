/*
 * Stand-in for the app's data server: serves a folder's files by name, and answers
 * /register?token=... with "success", adding the token to the folder's tokens.txt.
 * Run: java stubs/StubServer.java <port> <folder>
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public final class StubServer {

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            Path file = folder.resolve(path.substring(path.lastIndexOf('/') + 1));
            byte[] body = "error".getBytes();
            int status = 404;
            if (path.equals("/register")) {
                status = 400;
                if (query.matches("token=.+")) {
                    Files.writeString(folder.resolve("tokens.txt"), query.substring(6) + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                    body = "success".getBytes();
                    status = 200;
                }
            } else if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                status = 200;
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }
}
