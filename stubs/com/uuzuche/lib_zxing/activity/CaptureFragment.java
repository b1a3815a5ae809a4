/*
 * Stand-in for lib_zxing's CaptureFragment. There is no camera here: when the fragment resumes it
 * takes one frame, an image file, decodes it with ZXing core (MultiFormatReader over the bitmap's
 * pixels) and calls the AnalyzeCallback on the main thread: onAnalyzeSuccess(bitmap, text), or
 * onAnalyzeFailed() when the image cannot be read or holds no code. The frame is the file handed
 * to setNextFrame (used once), else the file named by the system property stub.qr.image, which
 * each scan screen (host activity) reads once, as a camera held over one picture would. With
 * no frame the fragment just waits. It inflates the layout id given through
 * CodeUtils.setFragmentArgs, or a plain black view.
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;

public class CaptureFragment extends Fragment {

    private static File sNextFrame;
    private static final Map<Activity, Boolean> PROPERTY_FRAME_TAKEN = new WeakHashMap<Activity, Boolean>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean frameTaken;

    /** Test hook: the next CaptureFragment to resume scans this image file (once). */
    public static synchronized void setNextFrame(File imageFile) {
        sNextFrame = imageFile;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (frameTaken) {
            return;
        }
        final File frame = takeFrame();
        if (frame == null) {
            return;
        }
        frameTaken = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                analyze(frame);
            }
        });
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private File takeFrame() {
        synchronized (CaptureFragment.class) {
            if (sNextFrame != null) {
                File frame = sNextFrame;
                sNextFrame = null;
                return frame;
            }
        }
        String path = System.getProperty("stub.qr.image");
        Activity activity = getActivity();
        if (path == null || path.length() == 0 || activity == null || PROPERTY_FRAME_TAKEN.containsKey(activity)) {
            return null;
        }
        PROPERTY_FRAME_TAKEN.put(activity, Boolean.TRUE);
        return new File(path);
    }

    private void analyze(File frame) {
        if (analyzeCallback == null) {
            return;
        }
        Bitmap bitmap = frame.isFile() ? readImage(frame) : null;
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null || text.length() == 0) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(bitmap, text);
        }
    }

    private static Bitmap readImage(File file) {
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
