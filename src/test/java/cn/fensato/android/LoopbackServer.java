/*
 * Used in try-with-resources blocks in tests: construct it with the answer text, pass url() to the
 * code under test, read received, and close it to stop serving.
 */
package cn.fensato.android;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An HTTP server on the loopback that answers every request with one body and keeps the requests' bodies. */
public class LoopbackServer implements AutoCloseable
{
	/**
	 * A thread-safe list, because the server's thread adds to it while the test thread polls it.
	 */
	public final List<String> received = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public LoopbackServer(String answer) throws IOException
	{
		// Port 0 lets the system pick a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@Override
	public void close()
	{
		server.stop(0);
	}
}
