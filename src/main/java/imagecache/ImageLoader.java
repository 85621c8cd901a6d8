/*
 * Loads downsampled bitmaps into ImageViews off the UI thread and keeps them in an in-memory
 * cache. display records the latest url for each view in viewUrls. It then either shows a cached
 * bitmap at once, or shows a placeholder and queues a LoadTask on a pool of five threads.
 * LoadRunnable decodes from a file path or a content Uri, depending on isUri, stores the result in
 * memoryCache, and posts a DisplayRunnable to the view's Activity. isStale is checked at each
 * stage, so a view that has been reused for another url never receives an older image.
 */
package imagecache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import resources.DrawableIds;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    MemoryCache memoryCache = new MemoryCache();
    DiskCache diskCache;
    /**
     * Maps each view to the url it should show now. The weak keys let discarded views drop out.
     * The map is synchronized because pool threads read it while the UI thread writes to it.
     */
    private Map viewUrls = Collections.synchronizedMap
            (new WeakHashMap<ImageView, String>());
    ExecutorService executor;
    final int placeholderRes = DrawableIds.imagePlaceholder;
    boolean isUri;  //send in Uri or file path
    Context context;

    public ImageLoader(Context context) {
        diskCache = new DiskCache(context);
        // At most five decodes run at once; further tasks wait in the pool's queue.
        executor = Executors.newFixedThreadPool(5);
        this.isUri = false;
        this.context = context;
    }

    //Here isUri is set by caller to specify whether path is uri or file path
    public ImageLoader(Context context, boolean isUri) {
        diskCache = new DiskCache(context);
        executor = Executors.newFixedThreadPool(5);
        this.isUri = isUri;
        this.context = context;
    }

    //handle uri
    private Bitmap decodeUri(Context context, Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        try {
            //decode size only
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
            final int REQUIRED_SIZE = 70;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            // The image is halved while both halves stay at least 70 px. For example, 400x300
            // becomes 200x150 (scale 2), then 100x75 (scale 4), then stops because 50 < 70, so the
            // image is decoded at a quarter of its size.
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            Bitmap b = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o2);
            parcelFileDescriptor.close();
            return b;
        } catch (FileNotFoundException e) {
        }
        return null;
    }

    /**
     * Opens the file once per pass, since the bounds-only pass consumes the first stream. Any
     * IOException, including a missing file, gives null.
     */
    private Bitmap decodeFile(File f) {
        try {
            //decode size only
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream in1 = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(in1, null, o);
            } finally {
                in1.close();
            }
            final int REQUIRED_SIZE = 70;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream in2 = new FileInputStream(f);
            try {
                return BitmapFactory.decodeStream(in2, null, o2);
            } finally {
                in2.close();
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Returns null when decoding fails on either path; DisplayRunnable then shows the placeholder.
     */
    private Bitmap decodeBitmap(String url, boolean isUri, Context c) {
        Bitmap b;

        if (isUri == false) {
            //decode bitmap with file
            File f = new File(url);
            b = decodeFile(f);
        } else {
            //decode bitmap with uri
            Uri uri = Uri.parse(url);
            try {
                b = decodeUri(c, uri);
            } catch (IOException e) {
                e.printStackTrace();
                b = null;
            }
        }
        if (b != null)
            return b;
        return null;
    }

    private void submitTask(String url, ImageView imageView) {
        LoadTask task = new LoadTask(url, imageView, this.isUri, this.context);
        executor.submit(new LoadRunnable(task));
    }

    /**
     * Must run on the UI thread because it sets the view directly. The url is recorded before the
     * cache lookup, so any earlier task for this view becomes stale.
     */
    public void display(String url, ImageView imageView) {
        viewUrls.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            submitTask(url, imageView);
            imageView.setImageResource(placeholderRes);
        }
    }

    /**
     * A task is stale when its view has since been given a different url, or when the view is no
     * longer in the map.
     */
    boolean isStale(LoadTask task) {
        String stale_url = (String) viewUrls.get(task.imageView);
        if (stale_url == null || !stale_url.equals(task.url))
            return true;
        return false;
    }

    //Task Class
    private class LoadTask {
        public String url;
        public ImageView imageView;
        boolean isUri;
        Context context;

        public LoadTask(String url, ImageView imageView, boolean isUri, Context c) {
            this.url = url;
            this.imageView = imageView;
            this.isUri = isUri;
            this.context = c;
        }
    }

    class LoadRunnable implements Runnable {
        LoadTask task;

        LoadRunnable(LoadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Skips the decode if the view has moved on while the task waited in the queue.
            if (isStale(task)) return;
            Bitmap b = decodeBitmap(task.url,task.isUri,task.context);
            memoryCache.put(task.url, b);
            // Checked again because decoding takes time. The bitmap has already been cached for
            // later requests.
            if (isStale(task)) return;
            DisplayRunnable disp_r = new DisplayRunnable(b, task);
            // Treats the view's context as an Activity and posts the result to its UI thread,
            // since views may only be changed there.
            Activity a = (Activity) task.imageView.getContext();
            a.runOnUiThread(disp_r);
        }
    }

    class DisplayRunnable implements Runnable {
        Bitmap bitmap;
        LoadTask task;

        public DisplayRunnable(Bitmap bitmap, LoadTask task) {
            this.bitmap = bitmap;
            this.task = task;
        }

        @Override
        public void run() {
            // A final check on the UI thread, since the view could be rebound between posting and
            // running.
            if (isStale(task)) return;
            if (bitmap != null)
                task.imageView.setImageBitmap(bitmap);
            else
                task.imageView.setImageResource(placeholderRes);
        }
    }
}
