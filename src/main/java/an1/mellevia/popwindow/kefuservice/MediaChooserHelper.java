/*
 * Builds the two intents for getting an upload image, one that takes a photo and one that picks an
 * openable image, and turns what comes back into a file in the cache directory. The caller keeps
 * the intent it started and passes it back with the result. resolveFilePath tells the two cases
 * apart by that intent's action, not by the result. A photo is written as JPEG from the bitmap in
 * the result's extras, and picked content is copied under the extension its MIME type maps to.
 */
package an1.mellevia.popwindow.kefuservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Intents for the upload options (0 camera, 1 gallery) and the file they bring back.
 */
class MediaChooserHelper {

	static Intent createCaptureIntent() {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	}

	static Intent createContentIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		return intent;
	}

	/**
	 * Copies the photo taken, or the file picked, into the cache directory and returns its path;
	 * null when nothing came back.
	 */
	static String resolveFilePath(Context context, Intent chooserIntent, Intent resultIntent)
			throws IOException {
		if (resultIntent == null)
			return null;
		// The branch comes from the chooser intent, because the result intent carries no reliable
		// action of its own.
		boolean captured = MediaStore.ACTION_IMAGE_CAPTURE.equals(chooserIntent.getAction());
		String extension = captured ? "jpg" : MimeTypeMap.getSingleton().getExtensionFromMimeType(
				context.getContentResolver().getType(resultIntent.getData()));
		// The name is upload_ plus the current time in milliseconds plus the extension, for
		// example upload_<millis>.png for a picked image/png.
		File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + "." + extension);
		FileOutputStream out = new FileOutputStream(file);
		try {
			if (captured) {
				((Bitmap) resultIntent.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} else {
				InputStream in = context.getContentResolver().openInputStream(resultIntent.getData());
				byte[] buffer = new byte[4096];
				// The loop ends when read returns 0 or -1, the end of the stream.
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
				in.close();
			}
		} finally {
			// The stream is closed in finally, so it is closed even when the compress or the copy
			// throws.
			out.close();
		}
		return file.getPath();
	}

}
