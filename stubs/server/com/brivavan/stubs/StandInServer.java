/*
 * Stand-in for the game's servers, which can't be had here: the login server, the game server
 * and, on a third port, the HTTP avatar store and translate service. It keeps everything in
 * memory, listens on 127.0.0.1 only, and answers with the project's own lc2 message classes.
 */
package com.brivavan.stubs;

import com.brivavan.lc2.cmd.Message;
import com.brivavan.lc2.net.TcpShortClient;
import com.brivavan.lc2.statics.Statics;
import com.brivavan.lc2.util.DESUtils;
import com.brivavan.lc2.util.GZipUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.bytes.ByteArrayDecoder;
import io.netty.handler.codec.bytes.ByteArrayEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Each connection brings one request frame (4-byte length, then gzip of DES of the type and the
 * body); the answer is the reply and the pushes waiting for the player, each a frame of gzip of
 * the type and the body, and the connection is closed.
 *
 * Ports: lc2.login.port (30001), lc2.game.port (30002), lc2.http.port (30003).
 */
public class StandInServer {
	public static final String HOST = "127.0.0.1";

	final Game game;
	private final HashMap<Short, Class<?>> requests = new HashMap<Short, Class<?>>();
	private final EventLoopGroup boss = new NioEventLoopGroup(1), workers = new NioEventLoopGroup(2);
	private HttpServer http;

	public StandInServer(Game game) throws Exception {
		this.game = game;
		for (String pkg : new String[] { "com.brivavan.lc2.cmd.cl", "com.brivavan.lc2.cmd.cs" }) {
			for (File f : new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI()).listFiles()) {
				String name = f.getName();
				if (name.endsWith("CS.class") || name.endsWith("CL.class")) {
					Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
					requests.put(((Message) c.getDeclaredConstructor().newInstance()).procotal, c);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		int login = Integer.getInteger("lc2.login.port", 30001), gamePort = Integer.getInteger("lc2.game.port", 30002),
				httpPort = Integer.getInteger("lc2.http.port", 30003);
		StandInServer server = new StandInServer(new Game(gamePort, httpPort));
		server.start(login, gamePort, httpPort);
		System.out.println("Stand-in server on " + HOST + ": login " + login + ", game " + gamePort + ", http " + httpPort);
	}

	public void start(int loginPort, int gamePort, int httpPort) throws Exception {
		ServerBootstrap b = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<SocketChannel>() {
			@Override
			protected void initChannel(SocketChannel ch) {
				ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(TcpShortClient.MAX_FRAME, 0, 4, 0, 4), new ByteArrayDecoder(), new LengthFieldPrepender(4),
						new ByteArrayEncoder(), new SimpleChannelInboundHandler<byte[]>() {
							@Override
							protected void channelRead0(ChannelHandlerContext ctx, byte[] frame) throws Exception {
								ChannelFuture last = ctx.newSucceededFuture();
								for (Message reply : game.handle(request(frame))) {
									last = ctx.writeAndFlush(reply(reply));
								}
								last.addListener(ChannelFutureListener.CLOSE);
							}

							@Override
							public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
								cause.printStackTrace();
								ctx.close();
							}
						});
			}
		});
		b.bind(HOST, loginPort).sync();
		b.bind(HOST, gamePort).sync();
		http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
		http.createContext("/", this::http);
		http.start();
	}

	public void stop() {
		http.stop(0);
		boss.shutdownGracefully();
		workers.shutdownGracefully();
	}

	Message request(byte[] frame) throws Exception {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(DESUtils.decrypt(GZipUtils.decompress(frame), Statics.desKey)));
		short type = in.readShort();
		Message msg = (Message) requests.get(type).getDeclaredConstructor().newInstance();
		msg.read(in);
		return msg;
	}

	static byte[] reply(Message msg) throws Exception {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bout);
		out.writeShort(msg.procotal);
		msg.write(out);
		return GZipUtils.compress(bout.toByteArray());
	}

	/**
	 * PUT /upload (name in the FileName header) stores an avatar, GET /avatar/PLAYER/NAME gives
	 * it back, GET /translate?langpair=..&text=.. gives the text back, marked with the target language, as
	 * the translation.
	 */
	private void http(HttpExchange ex) throws java.io.IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = null;
		if (path.equals("/upload") && ex.getRequestMethod().equals("PUT")) {
			game.putAvatar(ex.getRequestHeaders().getFirst("FileName"), ex.getRequestBody().readAllBytes());
			body = new byte[0];
		} else if (path.startsWith("/avatar/")) {
			body = game.getAvatar(path.substring(path.lastIndexOf('/') + 1));
		} else if (path.equals("/translate")) {
			String text = "", to = "";
			for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
				if (kv.startsWith("text=")) {
					text = URLDecoder.decode(kv.substring(5), StandardCharsets.UTF_8);
				} else if (kv.startsWith("langpair=")) {
					to = URLDecoder.decode(kv.substring(9), StandardCharsets.UTF_8);
					to = to.substring(to.indexOf('|') + 1);
				}
			}
			text = "[" + to + "] " + text;
			body = ("<html><body><div id=\"result_box\">" + text.replace("<", "&lt;") + "</div></body></html>").getBytes(StandardCharsets.UTF_8);
		}
		ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (body != null) {
				out.write(body);
			}
		}
	}

}
