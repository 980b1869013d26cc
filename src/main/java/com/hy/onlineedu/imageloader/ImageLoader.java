/*
 * Singleton loader that resolves a url from a memory cache, then a disk file, then an HTTP
 * download. displayImage records the url as the listener's latest request and answers at once on a
 * memory hit. Otherwise a DecodeTask runs downloadBitmap on a pool, and a DisplayTask delivers the
 * result through the handler. init must be called first, because it creates the disk cache and the
 * pool.
 */
package com.hy.onlineedu.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * 
 * 加载图片时优先从内存和磁盘缓存获取，
 * 获取不到再通过网络通信获取
 * 
 */
public final class ImageLoader {

    // Image cache.
    MemoryCache memoryCache = new MemoryCache();
	/**
	 * Shared across all downloads, so each new client sends the cookies kept from an earlier
	 * successful response.
	 */
	private static CookieStore cookieStore = null;	
    private DiskCache diskCache;
    private ExecutorService executor;
    /**
     * Maps each listener to the url it most recently requested, since only the last put is kept.
     * Weak keys let a listener be collected once nothing else refers to it.
     */
    private Map viewUrls = Collections.synchronizedMap(new WeakHashMap());

    /**
     * Bound to the looper of the thread that first calls getInstance, so posted DisplayTasks run
     * on that thread.
     */
    Handler handler = new Handler();

    /**
     * 解析文件中的图片(根据inSampleSize比例压缩解码出图片)
     */
    private static Bitmap decodeSampledFile(File f) {
        try {
          //解析图片的编码选项
          BitmapFactory.Options o = new BitmapFactory.Options();
          o.inDither = false;                   
          o.inPurgeable = true;         
          o.inInputShareable = true;         
          o.inTempStorage = new byte[32 * 1024];   
          // 先只解析图片尺寸, 用于计算压缩比例
          o.inJustDecodeBounds = true;
          FileInputStream boundsStream = new FileInputStream(f);
          // With inJustDecodeBounds set, this pass returns no bitmap and only fills outWidth and
          // outHeight. The file is reopened below for the real decode.
          BitmapFactory.decodeStream(boundsStream, null, o);
          boundsStream.close();
          // The sample size is the smallest power of two that brings the longer side to 480 or
          // less. For 1000x600, log(480/1000)/log(0.5) ≈ 1.06, which rounds up to 2, giving
          // inSampleSize 4 and a width of 250. Sides of at most 480 use 1.
          o.inJustDecodeBounds = false;
          // 长边超过480时按2的幂次压缩
          o.inSampleSize = o.outHeight > 480 || o.outWidth > 480
                  ? (int) Math.pow(2.0,
                  (int) Math.ceil(Math.log(480.0 / Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)))
                  : 1;
          // 第二次解析:根据inSampleSize比例去解析图片
          FileInputStream fis = new FileInputStream(f);   
          Bitmap bmp = BitmapFactory.decodeStream(fis, null, o);         
          fis.close();   
          return bmp;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        	e.printStackTrace();
		}
        // Null is returned for a missing file (the usual disk-cache miss), a read error, or data
        // BitmapFactory cannot decode.
        return null;
    }
	
	Bitmap downloadBitmap(String url) {
		// The same file is read first as the disk cache and, on a miss, overwritten with the
		// downloaded bytes.
		File saveFile = diskCache.getFile(url);
		// 优先从磁盘缓存读取
		Bitmap bmp = decodeSampledFile(saveFile);  
		if(bmp!=null){ 
			return bmp; 
		}
		InputStream inputStream = null;
		try {
			 final HttpParams httpParams = new BasicHttpParams();
		     httpParams.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
		     httpParams.setParameter("http.protocol.content-charset", "UTF-8");
		     httpParams.setParameter("http.useragent", "Android HNYH 1.0");
		     // 设置连接超时和 Socket 超时
		     httpParams.setParameter("http.connection.timeout", 10000);
		     httpParams.setParameter("http.socket.buffer-size", 8192);// 设置socket缓冲区大小
		     httpParams.setParameter("http.socket.timeout", 5000);// 设置等待数据超时时间5秒钟
		     //设置每次发送之前是否检查陈旧连接
		     httpParams.setParameter("http.connection.stalecheck", false);
		     httpParams.setParameter("http.tcp.nodelay", true);
			 final DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);  
			if(cookieStore != null) {
				httpClient.setCookieStore(cookieStore);
			}
			// Images are requested with POST. Any status other than 200 returns null, leaving the
			// file and cookies untouched.
			final HttpPost request = new HttpPost(url);
			final HttpResponse response = httpClient.execute(request);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url);
				return null;
			}
			cookieStore = httpClient.getCookieStore();
			final HttpEntity entity = response.getEntity();
			// The whole response body is buffered in memory before it is copied to the file.
			final BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);
			inputStream = bufferedHttpEntity.getContent();
			OutputStream fos = new FileOutputStream(saveFile);
			copyStream(inputStream, fos);
			fos.close();
			// Decoding the saved file applies the same 480-pixel sampling as a disk-cache hit.
			return decodeSampledFile(saveFile);
		} catch (Throwable e) {
			e.printStackTrace();
		    // On OutOfMemoryError the memory cache is emptied to free bitmaps for later loads, and
		    // null is returned.
		    if (e instanceof OutOfMemoryError)
			    memoryCache.clear();
		}finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				}catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return null;

	}
    
    private ImageLoader() {}

    public static ImageLoader getInstance() {
        return ImageLoaderHolder.INSTANCE;
    }

    public final void init(Context context) {
        this.diskCache = new DiskCache(context);
        // Five threads cap concurrent DecodeTasks, and further submissions wait in the pool's
        // queue.
        this.executor = Executors.newFixedThreadPool(5);
    }
    
    public final void displayImage(String url, ImageListener imageListener, int maxImageWidthForMemoryCache, int maxImageHeightForMemoryCache ) {
    	// onLoadStart fires even when the bitmap then comes straight from memory on the calling
    	// thread.
    	imageListener.onLoadStart();
        // Recording the url before any lookup makes every older pending request for this listener
        // stale.
        viewUrls.put(imageListener, url);
        Bitmap bitmap = memoryCache.get(url);
        if(bitmap != null) {
        	imageListener.onBitmapLoaded(bitmap);
            return;
        }
        ImageRequest request = new ImageRequest(this,url, imageListener);
        DecodeTask task = new DecodeTask(this,request,  maxImageWidthForMemoryCache, maxImageHeightForMemoryCache);
        executor.submit(task);
    }
    
    boolean isRequestStale(final ImageRequest request) {
        String viewUrl = (String) viewUrls.get(request.listener);
        // Stale means no url is recorded for the listener, or a different one is. For example, a
        // listener that asked for A and then B makes A's request stale.
        if (viewUrl == null || viewUrl.equals(request.url) == false)
            return true;
        return false;
    }

    public final void clearCache() {
        memoryCache.clear();
        diskCache.clear();
		// Empties memory and disk caches, and System.gc only suggests a collection.
		System.gc();
    }

	private static void copyStream(InputStream is, OutputStream os) {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			while (true) {
				// Copies 1 KB at a time until read returns -1. An exception ends the copy without
				// reaching the caller.
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}
	
    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * creates the single instance once.
     */
    private static class ImageLoaderHolder {
        public static final ImageLoader INSTANCE = new ImageLoader();
    }

}
