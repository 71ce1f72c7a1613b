/*
 * A plain stand-in for the provider's web server, which can't be had here.
 *
 * It answers from a small data file (default stubs/provider/provider.txt, relative to the working
 * folder); no answer is fixed in code. Plain text over HTTP:
 *
 *   GET /dialer?id=ID&pin=PIN         status=0 (unknown dialer or wrong pin), status=2 (inactive),
 *                                     or status=5 with domain=SIP_DOMAIN and
 *                                     balanceUrl=http://HOST/BALANCE_PATH, one key=value a line
 *   GET /account?user=U&password=P    subscriber=SUBSCRIBER_ID, or 404 "No such an account"
 *   GET BALANCE_PATH?user=U&password=P the balance as written in the data file,
 *                                     or 404 "No such an account"
 *
 * Run alone:      java stubs/provider/ProviderServer.java PORT [DATAFILE]   (PORT 0 = any free port)
 * Run in-process: ProviderServer server = ProviderServer.start(0, "stubs/provider/provider.txt");
 *                 ... server.port() ... server.stop();
 */
package provider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ProviderServer {
	public static final String DEFAULT_DATA_FILE = "stubs/provider/provider.txt";
	static final String NO_ACCOUNT = "No such an account";

	final HttpServer server;
	/** dialer records: id, pin, active|inactive, domain, balance path */
	final List<String[]> dialers = new ArrayList<String[]>();
	/** account records: user, password, balance, subscriber id */
	final List<String[]> accounts = new ArrayList<String[]>();

	ProviderServer(int port, String dataFile) throws IOException {
		readData(dataFile);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/dialer", new DialerHandler(this));
		server.createContext("/account", new AccountHandler(this, "subscriber=", 3));
		LinkedHashSet<String> balancePaths = new LinkedHashSet<String>();
		for (String[] dialer : dialers) {
			balancePaths.add(dialer[4]);
		}
		for (String path : balancePaths) {
			server.createContext(path, new AccountHandler(this, "", 2));
		}
		server.start();
	}

	/** Starts a server on the port (0 = any free port) answering from the data file. */
	public static ProviderServer start(int port, String dataFile) throws IOException {
		return new ProviderServer(port, dataFile == null ? DEFAULT_DATA_FILE : dataFile);
	}

	/** The port the server listens on. */
	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		System.out.println("Provider stand-in stopped");
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.out.println("usage: java stubs/provider/ProviderServer.java PORT [DATAFILE]");
			System.exit(2);
		}
		String dataFile = args.length > 1 ? args[1] : DEFAULT_DATA_FILE;
		ProviderServer provider = start(Integer.parseInt(args[0]), dataFile);
		System.out.println("Provider stand-in on http://localhost:" + provider.port() + " (data: " + dataFile + ")");
	}

	void readData(String dataFile) throws IOException {
		int lineNumber = 0;
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			lineNumber++;
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\\s+");
			if (fields[0].equals("dialer") && fields.length == 6) {
				dialers.add(new String[] { fields[1], fields[2], fields[3], fields[4], fields[5] });
			} else if (fields[0].equals("account") && fields.length == 5) {
				accounts.add(new String[] { fields[1], fields[2], fields[3], fields[4] });
			} else {
				throw new IOException(dataFile + ":" + lineNumber + ": not a dialer or account record: " + line);
			}
		}
	}

	/** The account record with that user and password, or null. */
	String[] findAccount(Map<String, String> query) {
		for (String[] account : accounts) {
			if (account[0].equals(query.get("user")) && account[1].equals(query.get("password"))) {
				return account;
			}
		}
		return null;
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw == null) {
			return values;
		}
		for (String pair : raw.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}

	static void answer(HttpExchange exchange, int code, String text) throws IOException {
		System.out.println("Provider stand-in " + exchange.getRequestURI() + " -> " + code + " "
				+ text.replace('\n', ' '));
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** GET /dialer?id=&pin= */
	static class DialerHandler implements HttpHandler {
		final ProviderServer owner;

		DialerHandler(ProviderServer owner) {
			this.owner = owner;
		}

		public void handle(HttpExchange exchange) throws IOException {
			Map<String, String> query = query(exchange);
			for (String[] dialer : owner.dialers) {
				if (dialer[0].equals(query.get("id")) && dialer[1].equals(query.get("pin"))) {
					if (!dialer[2].equals("active")) {
						answer(exchange, 200, "status=2");
						return;
					}
					String host = exchange.getRequestHeaders().getFirst("Host");
					if (host == null) {
						host = "localhost:" + owner.port();
					}
					answer(exchange, 200, "status=5\ndomain=" + dialer[3] + "\nbalanceUrl=http://" + host + dialer[4]);
					return;
				}
			}
			answer(exchange, 200, "status=0");
		}
	}

	/** GET /account (subscriber id) or GET BALANCE_PATH (balance), ?user=&password= */
	static class AccountHandler implements HttpHandler {
		final ProviderServer owner;
		final String prefix;
		final int column;

		AccountHandler(ProviderServer owner, String prefix, int column) {
			this.owner = owner;
			this.prefix = prefix;
			this.column = column;
		}

		public void handle(HttpExchange exchange) throws IOException {
			String[] account = owner.findAccount(query(exchange));
			if (account == null) {
				answer(exchange, 404, NO_ACCOUNT);
			} else {
				answer(exchange, 200, prefix + account[column]);
			}
		}
	}
}
