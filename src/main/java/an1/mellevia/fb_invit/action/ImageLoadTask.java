/*
 * Downloads an image with HTTP GET off the UI thread and sets it on a given ImageView. The raw
 * bytes are kept in the imageBytes field, not returned: downloadImage returns null, and showBitmap
 * decodes the field on the UI thread after the download ends. If any step fails the field stays
 * null and the view is left as it was.
 */
package an1.mellevia.fb_invit.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageLoadTask extends AsyncTask {
	private ImageView imageView;
	/**
	 * Written by the background thread and read in showBitmap; AsyncTask runs onPostExecute after
	 * doInBackground, so the read sees the finished array.
	 */
	private byte[] imageBytes;

	public ImageLoadTask(ImageView imageView) {
		super();
		this.imageView = imageView;
	}

	/**
	 * Only urls[0] is read; a status other than 200 or a caught exception leaves imageBytes null.
	 */
	protected Bitmap downloadImage(String... urls) {

		try {
			URL url = new URL(urls[0]);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			if (connection.getResponseCode() == 200) {
				InputStream inputStream = connection.getInputStream();
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				// Reads in 1024-byte chunks until read returns -1 at the end of the stream; each
				// write copies only len bytes, so a short last read adds no leftover buffer data.
				byte[] readBuffer = new byte[1024];
				int len = 0;
				while ((len = inputStream.read(readBuffer)) != -1) {
					outputStream.write(readBuffer, 0, len);
				}
				imageBytes = outputStream.toByteArray();
				outputStream.close();
				inputStream.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadImage((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		reportProgress((Integer[]) values);
	}

	protected void reportProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	protected void showBitmap(Bitmap nothing) {
		if (imageBytes != null) {
			// decodeByteArray returns null for bytes it cannot decode, and the view then gets a
			// null bitmap.
			Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
			imageView.setImageBitmap(bitmap);
		}
		super.onPostExecute(nothing);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
