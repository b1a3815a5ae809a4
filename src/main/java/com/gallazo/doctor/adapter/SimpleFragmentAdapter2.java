/*
 * Pages through a list of image URLs, with one ImagePreviewFragment per position that loads its
 * URL into a SimpleDraweeView. FragmentStatePagerAdapter may destroy and rebuild pages far from
 * the current one, so each fragment reads its URL from its arguments Bundle. Tapping an image asks
 * the hosting ImagePreviewActivity2 to toggle its bar.
 */
package com.gallazo.doctor.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallazo.doctor.R;
import com.gallazo.doctor.module.SignerMod.Signed.SignedDetail.JiuZhen.ImagePreviewActivity2;

import java.util.List;

/**
 * 网络图片预览的ViewPager适配器，每个url一页
 */
public class SimpleFragmentAdapter2 extends FragmentStatePagerAdapter {
    /**
     * Must not be null, because getCount and getItem read it without a check.
     */
    private List<String> images;

    public SimpleFragmentAdapter2(FragmentManager fm, List<String> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return ImagePreviewFragment.getInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * 单张网络图片，点击切换ImagePreviewActivity2的标题栏显示
     */
    public static class ImagePreviewFragment extends Fragment {
        public static final String PATH = "path";

        /**
         * The URL goes in through setArguments rather than a constructor. This lets it survive
         * when the framework recreates the fragment with its no-argument constructor.
         */
        public static ImagePreviewFragment getInstance(String path) {
            ImagePreviewFragment fragment = new ImagePreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString(PATH, path);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View contentView = inflater.inflate(R.layout.fragment_image_preview2, container, false);
            SimpleDraweeView imageView = (SimpleDraweeView) contentView.findViewById(R.id.preview_image);
            String path = getArguments().getString(PATH);
            // A null path leaves the image empty instead of parsing null.
            if (path != null) {
                imageView.setImageURI(Uri.parse(path));
            }
            // The cast assumes the host is ImagePreviewActivity2; any other host throws
            // ClassCastException on tap.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ImagePreviewActivity2) getActivity()).switchBarVisibility();
                }
            });
            return contentView;
        }
    }
}
