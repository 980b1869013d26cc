/*
 * Surface view that drives a caller-supplied Camera through the surface callbacks registered in
 * the constructor. When the surface is created it becomes the preview display. On each size or
 * format change the preview is stopped, rotated 90 degrees, given the frame and autofocus
 * callbacks again and restarted. Nothing here opens, stops on destroy, or releases the camera; the
 * caller owns it.
 */
package com.hy.onlineedu.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder holder;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private Camera.AutoFocusCallback autoFocusCallback;
    
	public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback, 
			Camera.AutoFocusCallback autoFocusCallback) {
		 super(context);
		 this.camera = camera;
		 this.previewCallback = previewCallback;
		 this.autoFocusCallback = autoFocusCallback;
		 
		 // Install a SurfaceHolder.Callback so we get notified when the
		 // underlying surface is created and destroyed.
		 holder = getHolder();
		 holder.addCallback(this);
		 // Push-buffer surfaces are required for camera preview on older Android releases; newer
		 // releases set this automatically and ignore the call.
		 holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		 } catch (IOException e) {
	        Log.d("DBG", "Error setting camera preview: " + e.getMessage());
	     }
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A change callback can arrive with no surface to draw into, in which case there is
        // nothing to restart.
        if (this.holder.getSurface() == null){
          // preview surface does not exist
          return;
        }

        // stop preview before making changes
        try {
            // Settings are changed with the preview stopped; errors from stopping an idle preview
            // are ignored.
            camera.stopPreview();
        } catch (Exception e){
          // ignore
        }

        // start preview with new settings
        try {
        	// The rotation is always 90 degrees, whatever the device's current orientation.
        	camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(this.holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // Autofocus is only accepted while a preview is running, so it must come after
            // startPreview.
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e){
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
	}

}
