package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Files of the stand-in server, fetched by GET or POST: /Online-Edu/download.do?no=N (subject
 * and news pictures, problem resources, videos, the app package: the catalogue's file records)
 * and /Online-Edu/images/avatar/subject_avatar.png (the default subject picture).
 */
final class DownloadEndpoint extends Endpoint {

	private static final String AVATAR = "/Online-Edu/images/avatar/subject_avatar.png";

	DownloadEndpoint() {
		super("download");
	}

	@Override
	boolean serves(String path) {
		return path.equals("/Online-Edu/download.do") || path.equals(AVATAR);
	}

	@Override
	boolean serve(Call c) throws IOException {
		if (c.exchange.getRequestURI().getPath().equals(AVATAR)) {
			c.bytes("image/png", png("999999"));
			return true;
		}
		Map<String, String> f = c.state.catalogue.find("file", c.text("no"));
		if (f == null) {
			return false;
		}
		if (f.get("kind").equals("png")) {
			c.bytes("image/png", png(f.get("color")));
		} else {
			c.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + f.get("name"));
			c.bytes("application/octet-stream", f.get("text").getBytes(StandardCharsets.UTF_8));
		}
		return true;
	}

	/** A 64 x 64 picture of one colour (hex RGB). */
	private static byte[] png(String color) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Integer.parseInt(color, 16);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
