// Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory (obfuscated org.andengine.opengl.c.a.a.b),
// written for this project: a region from an asset has that image's pixel size.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b {
	private static String assetBasePath = "";

	/** setAssetBasePath */
	public static void a(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	/** createFromAsset: reads the size of the asset (base path + file); IllegalArgumentException if it is missing. */
	public static org.andengine.opengl.c.c.b a(a_2 pAtlas, Context pContext, String pAssetPath, int pTextureX,
			int pTextureY) {
		String path = assetBasePath + pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset: " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + path);
		}
		return new org.andengine.opengl.c.c.b(options.outWidth, options.outHeight);
	}
}
