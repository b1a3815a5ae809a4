/*
 * Swaps a view for an error, empty or loading layout, and back again, by delegating to an
 * IVaryViewHelper. Each show method inflates a fresh layout through the helper, fills in its text
 * or listener, and passes it to showLayout. restore() asks the helper to return to the original
 * view.
 */
package com.zentaria.androiddvllibrary.net.netstate.load;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;
import com.zentaria.androiddvllibrary.net.netstate.load.vary.IVaryViewHelper;
import com.zentaria.androiddvllibrary.net.netstate.load.vary.VaryViewHelper;

public class LoadViewHelper {

    private IVaryViewHelper helper;
    
    public LoadViewHelper(View view) {    
        // Wraps a plain view in a VaryViewHelper. The other constructor accepts any
        // implementation.
        this(new VaryViewHelper(view));
    }

    public LoadViewHelper(IVaryViewHelper helper) {
        this.helper = helper;
    }

    public void showError(String text, String buttonText,
                          View.OnClickListener onClickListener) {
        // A new layout is inflated on every call. It must contain textView1 and button1, or
        // setText fails on a null view.
        View layout = helper.inflate(R.layout.load_error);
        TextView textView = (TextView) layout.findViewById(R.id.textView1);
        textView.setText(text);
        Button button = (Button) layout.findViewById(R.id.button1);
        button.setText(buttonText);
        button.setOnClickListener(onClickListener);
        helper.showLayout(layout);
    }

    /**
     * 展示空视图
     * @param onClickListener  点击事件
     */
    public void showEmpty(View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.load_empty);
        ImageView mImgNoDate = (ImageView) layout.findViewById(R.id.img_empty);
        // Only the image receives the listener here.
        mImgNoDate.setOnClickListener(onClickListener);
        helper.showLayout(layout);
    }

    public void showLoading(String text) {
        // The loading layout only gets text and has no click handling.
        View layout = helper.inflate(R.layout.load_ing);
        TextView textView = (TextView) layout.findViewById(R.id.textView1);
        textView.setText(text);
        helper.showLayout(layout);
    }

    public void restore() {
        helper.restoreView();
    }

    /**
     * Exposes the helper so callers can show their own layouts or read the current one.
     */
    public IVaryViewHelper getHelper() {
        return helper;
    }

}
