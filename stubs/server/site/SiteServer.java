package site;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the outside sites that the app reads (chart images, the live news page, the
 * economic calendar). It runs on a free loopback port as the JVM's HTTP proxy and serves each
 * request from a folder by host and path (folder/host/path, index.html for a folder), answers 404
 * for what the folder lacks, and logs each request.
 */
public class SiteServer implements Runnable {
	/** stubs' own sample site */
	public static final File SAMPLE = new File("stubs/site");

	/** "host/path status" of each request, in order */
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final File root;
	private final ServerSocket socket;

	public SiteServer(File root) throws IOException {
		this.root = root;
		socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this, "site-server");
		thread.setDaemon(true);
		thread.start();
	}

	/** points the JVM's HTTP proxy settings at this server */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", socket.getInetAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
	}

	public void stop() throws IOException {
		socket.close();
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				serve(client);
			} catch (Exception e) {
			}
		}
	}

	private void serve(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
		String[] request = in.readLine().split(" ");
		String host = null;
		for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
			if (line.toLowerCase().startsWith("host:")) {
				host = line.substring(5).trim();
			}
		}
		URI uri = URI.create(request[1]);
		if (uri.getHost() != null) {
			host = uri.getHost();
		}
		String path = uri.getPath().isEmpty() ? "/" : uri.getPath();
		File file = new File(new File(root, host), path);
		if (file.isDirectory()) {
			file = new File(file, "index.html");
		}
		boolean found = file.isFile();
		byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
		String name = file.getName();
		String type = name.endsWith(".gif") ? "image/gif" : name.endsWith(".jpg") ? "image/jpeg" : "text/html; charset=utf-8";
		String entry = host + path + (found ? " 200" : " 404");
		log.add(entry);
		System.out.println("site: " + request[0] + " " + entry);
		OutputStream out = client.getOutputStream();
		out.write(("HTTP/1.1 " + (found ? "200 OK" : "404 Not Found") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
				+ body.length + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
		out.write(body);
		out.flush();
	}
}
