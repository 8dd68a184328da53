package com.brivavan.lc2.net;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.bytes.ByteArrayDecoder;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.concurrent.TimeUnit;

/**
 * Short connections to the servers: each request opens its own connection and sends one frame,
 * a 4-byte big-endian length and the payload; every frame that comes back goes to
 * MessageProcessor.process until the server closes the connection (or it stays idle too long).
 */
public class TcpShortClient {
	public static final int MAX_FRAME = 16 * 1024 * 1024;
	private static final int CONNECT_TIMEOUT_MM = 5000;
	private static final int IDLE_TIMEOUT_SECONDS = 15;

	private static Bootstrap bootstrap;

	/**
	 * Sets up the connection maker once; it connects nowhere yet.
	 */
	public static synchronized void start() {
		if (bootstrap != null) {
			return;
		}
		bootstrap = new Bootstrap().group(new NioEventLoopGroup(2, new DefaultThreadFactory("lc2-net", true))).channel(NioSocketChannel.class)
				.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MM).handler(new ChannelInitializer<SocketChannel>() {
					@Override
					protected void initChannel(final SocketChannel ch) {
						ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(MAX_FRAME, 0, 4, 0, 4), new ByteArrayDecoder(), new LengthFieldPrepender(4),
								new ByteArrayEncoder(), new SimpleChannelInboundHandler<byte[]>() {
									@Override
									protected void channelRead0(ChannelHandlerContext ctx, byte[] msg) throws Exception {
										MessageProcessor.process(ctx, msg);
									}

									@Override
									public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
										cause.printStackTrace();
										ctx.close();
									}
								});
						ch.eventLoop().schedule(new Runnable() {
							@Override
							public void run() {
								ch.close();
							}
						}, IDLE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
					}
				});
	}

	/**
	 * Sends one request on a new connection and waits until the server has answered and closed.
	 */
	public static void sendMessage(String host, int port, byte[] bytes) throws Exception {
		start();
		Channel ch = bootstrap.connect(host, port).sync().channel();
		ch.writeAndFlush(bytes);
		ch.closeFuture().await();
	}
}
