package com.ixbenex.xdrawtool.Draw.ChangeColor.floodfill;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * Fills the region of one colour around the touched point with the paint's colour. The region
 * ends at any other colour and at the bitmap's edges.
 */
public class FloodFill extends ToolAttributes implements Command {

	@Override
	public ToolReport start(Bitmap bitmap, PointF point) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int x = (int) point.x;
		int y = (int) point.y;
		if (point.x < 0 || point.y < 0 || x >= width || y >= height) {
			return null;
		}
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int target = pixels[y * width + x];
		int color = paint.getColor();
		if (target == color) {
			return null;
		}
		// Each pixel is coloured when it is pushed, so it is pushed at most once.
		int[] stack = new int[width * height];
		int size = 0;
		stack[size++] = y * width + x;
		pixels[y * width + x] = color;
		while (size > 0) {
			int index = stack[--size];
			int px = index % width;
			int[] next = {px > 0 ? index - 1 : -1, px < width - 1 ? index + 1 : -1, index - width, index + width};
			for (int n : next) {
				if (n >= 0 && n < pixels.length && pixels[n] == target) {
					pixels[n] = color;
					stack[size++] = n;
				}
			}
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return new ToolReport();
	}

	@Override
	public ToolReport move(Bitmap bitmap, PointF point) {
		return null;
	}

	@Override
	public ToolReport end(Bitmap bitmap, PointF point) {
		return null;
	}

	@Override
	public void cancel() {
	}
}
