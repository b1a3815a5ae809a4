/*
 * Lets the user pick device images from a grid, optionally with a leading camera cell, and returns
 * the chosen file paths to the caller as an activity result. initView reads the limit, mode and
 * camera flag from the intent and wires up the grid. initData then fills images from a test
 * directory and the MediaStore. In single mode one tap returns a result; in multiple mode, taps
 * toggle paths in selected and the title's done button returns them. A camera shot comes back
 * through onActivityResult, and every exit with a result goes through onResult.
 */
package com.gallazo.doctor.module.imageselector.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallazo.doctor.R;
import com.gallazo.doctor.module.Common.base.BaseActivity;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 图片选择：列出设备上的图片（MediaStore），单选时点击即返回，多选时点“完成”返回。
 * 结果：RESULT_OK，extra "outputList" 为图片文件路径的ArrayList&lt;String&gt;。
 * 系统属性 stub.images.dir 指定的目录中的图片也会列出（测试用）。
 */
public class ImageSelectorActivity extends BaseActivity {
    /**
     * Request code the caller receives in its own onActivityResult when the selector was opened
     * through start().
     */
    public static final int REQUEST_IMAGE = 66;
    /**
     * Used for the camera app launched from this screen.
     */
    public static final int REQUEST_CAMERA = 67;

    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_SELECT_MODE = "SelectMode";
    public static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    public static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    public static final String EXTRA_ENABLE_CROP = "EnableCrop";
    public static final String REQUEST_OUTPUT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    /**
     * These defaults match the fallbacks initView uses when the intent lacks an extra.
     */
    private int maxSelectNum = 9;
    private int selectMode = MODE_MULTIPLE;
    private boolean showCamera = true;

    private TitleBar mTitleBar;
    private GridView mGridView;
    private TextView mTvEmpty;

    /**
     * images holds paths in grid order, without the camera cell. selected holds chosen paths in
     * the order they were tapped and is only filled in multiple mode.
     */
    private List<String> images = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    private ImageAdapter mAdapter;
    /**
     * The file the camera was told to write. It is kept until onActivityResult checks that the
     * file exists.
     */
    private String cameraPath;

    /**
     * Opens the selector for a result under REQUEST_IMAGE. The caller reads the paths from the
     * REQUEST_OUTPUT extra.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, isShow);
        intent.putExtra(EXTRA_ENABLE_PREVIEW, enablePreview);
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_image_selector;
    }

    @Override
    protected void initView() {
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mGridView = (GridView) findViewById(R.id.gv_image_selector);
        mTvEmpty = (TextView) findViewById(R.id.tv_image_selector_empty);

        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // In multiple mode the right title button doubles as the done counter. With nothing
        // selected it only shows a toast, so an empty list is never returned. In single mode the
        // button is hidden because a tap already returns.
        if (selectMode == MODE_MULTIPLE) {
            mTitleBar.mllRight.setVisibility(View.VISIBLE);
            mTitleBar.mTvRight.setVisibility(View.VISIBLE);
            updateDoneText();
            mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.isEmpty()) {
                        UIUtils.showShortToast("请选择图片");
                    } else {
                        onResult(selected);
                    }
                }
            });
        } else {
            mTitleBar.mllRight.setVisibility(View.GONE);
        }

        mAdapter = new ImageAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera cell shown, grid positions are shifted by one. Position 0 opens
                // the camera and position 3 maps to images.get(2); without the camera cell,
                // position 3 is images.get(3).
                if (showCamera && position == 0) {
                    startCamera();
                    return;
                }
                String path = images.get(showCamera ? position - 1 : position);
                if (selectMode == MODE_SINGLE) {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(path);
                    onResult(result);
                } else {
                    // A tap toggles the path: a selected path is removed, and a new one is added
                    // only while below the limit. With maxSelectNum 9 and 9 chosen, a new tap
                    // shows the toast and leaves selected unchanged, while tapping a chosen path
                    // drops the count to 8. The counter and checkmarks are redrawn after every
                    // tap, even a refused one.
                    if (selected.contains(path)) {
                        selected.remove(path);
                    } else if (selected.size() >= maxSelectNum) {
                        UIUtils.showShortToast("最多选择" + maxSelectNum + "张图片");
                    } else {
                        selected.add(path);
                    }
                    updateDoneText();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on mAdapter and mTvEmpty from initView. Clearing first means a repeated call
        // replaces the list rather than appending to it. The empty text shows whenever no images
        // were found, even if the camera cell is still listed.
        images.clear();
        images.addAll(loadImages());
        mTvEmpty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        // For example, two chosen with a limit of 9 reads 完成(2/9).
        mTitleBar.mTvRight.setText("完成(" + selected.size() + "/" + maxSelectNum + ")");
    }

    /**
     * 设备上的图片（新的在前），加上 stub.images.dir 目录中的图片
     */
    private List<String> loadImages() {
        // Directory files come first, in Arrays.sort path order, and are filtered only by
        // extension through isImage. MediaStore rows are appended after them.
        List<String> result = new ArrayList<>();
        String dir = System.getProperty("stub.images.dir");
        if (dir != null) {
            File[] files = new File(dir).listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) {
                    if (f.isFile() && isImage(f.getName())) {
                        result.add(f.getAbsolutePath());
                    }
                }
            }
        }
        Cursor cursor = null;
        try {
            // Only JPEG and PNG rows are queried, while directory files may also be GIF or WebP.
            // Index 0 in getString below is the DATA column, the only column in the projection.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose path is null or whose file no longer exists are skipped. A path
                    // already taken from the directory is not added twice.
                    if (path != null && new File(path).exists() && !result.contains(path)) {
                        result.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // 没有读取权限或没有媒体库时只显示目录中的图片
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor both after a normal read and after a caught
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private static boolean isImage(String name) {
        // Locale.US keeps the lowercasing independent of the device language, so "IMG.JPG" matches
        // ".jpg".
        String n = name.toLowerCase(Locale.US);
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif") || n.endsWith(".webp");
    }

    /**
     * 拍照，照片保存在外部缓存的doctor目录（FileProvider已声明该目录）
     */
    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles ACTION_IMAGE_CAPTURE, tapping the camera cell only shows a toast.
        if (intent.resolveActivity(getPackageManager()) == null) {
            UIUtils.showShortToast("无法打开相机");
            return;
        }
        File dir = new File(getExternalCacheDir(), "doctor");
        // mkdirs runs only when the folder is missing. If it fails, no camera is launched and
        // cameraPath keeps its previous value.
        if (!dir.exists() && !dir.mkdirs()) {
            UIUtils.showShortToast("无法保存照片");
            return;
        }
        // The millisecond timestamp gives each shot its own file name.
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        // The authority is the package name plus ".provider" and must match the declared provider.
        // The write grant lets the camera app write to this content URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or a missing file leaves the user on the grid. A successful shot
        // returns only that one path in either mode, ignoring any current selection.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null
                && new File(cameraPath).exists()) {
            ArrayList<String> result = new ArrayList<>();
            result.add(cameraPath);
            onResult(result);
        }
    }

    /**
     * Every result leaves through here: RESULT_OK with the path list, then the screen closes.
     */
    private void onResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putExtra(REQUEST_OUTPUT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell sits at position 0 when the camera is shown.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled, so each branch below sets the visibility of all three child
            // views instead of relying on inflated defaults.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_selector, parent, false);
            }
            SimpleDraweeView picture = (SimpleDraweeView) convertView.findViewById(R.id.iv_image_selector_picture);
            TextView camera = (TextView) convertView.findViewById(R.id.tv_image_selector_camera);
            TextView check = (TextView) convertView.findViewById(R.id.tv_image_selector_check);
            if (showCamera && position == 0) {
                camera.setVisibility(View.VISIBLE);
                picture.setVisibility(View.INVISIBLE);
                check.setVisibility(View.GONE);
            } else {
                String path = images.get(showCamera ? position - 1 : position);
                camera.setVisibility(View.GONE);
                picture.setVisibility(View.VISIBLE);
                picture.setImageURI(Uri.fromFile(new File(path)));
                // The checkmark shows only in multiple mode, and only for paths in selected.
                check.setVisibility(selectMode == MODE_MULTIPLE && selected.contains(path) ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }
    }
}
