/*
 * Stand-in for the app's backend (stubs/server): the pictures its replies point at (brand logos,
 * model photos, app icons). GET /img/<name>.png gives a small plain PNG whose colour follows the
 * name, so different pictures tell apart.
 */
package com.sollalix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class ImageHandler implements HttpHandler {
	private static final int SIZE = 64;

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/img/".length());
		if (!name.endsWith(".png")) {
			ApiHandler.send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
		int rgb = name.hashCode() & 0xffffff | 0x404040;
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		ApiHandler.send(exchange, 200, "image/png", png.toByteArray());
	}

	static String url(String base, String kind, int id) {
		return base + "img/" + kind + "-" + id + ".png";
	}
}
