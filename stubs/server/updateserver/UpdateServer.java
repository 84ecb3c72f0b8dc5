/*
 * Stand-in for the update server (downloads.example), which can't be had here: an HTTP server on
 * this machine that serves the files of a folder by request path. Point the JVM's proxy at it
 * (http.proxyHost=127.0.0.1, http.proxyPort=PORT) and http://downloads.example/A/B is FOLDER/A/B.
 * Start: java stubs/server/updateserver/UpdateServer.java FOLDER PORT
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class UpdateServer {

	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("serving " + args[0] + " on 127.0.0.1:" + args[1]);
	}
}
