package com.talvetra.miomin.shswiperefresh;

public final class R {
    public static final class attr {
        /**
         * Indicate the height of the arrow.
         */
        public static final int arrow_height=0x7f010178;
        /**
         * Indicate the width of the arrow.
         */
        public static final int arrow_width=0x7f010177;
        /**
         * Indicate the inner circle background color of the progress bar.
         */
        public static final int background_color=0x7f010172;
        /**
         * Flag to indicate if the canvas' background color is enabled to some casual
         * reason.
         */
        public static final int enable_circle_background=0x7f010176;
        /**
         * Indicate the texts' color on the guidance view.
         */
        public static final int guidance_text_color=0x7f01017f;
        /**
         * Indicate the top guidance view's background color.
         */
        public static final int guidance_view_bg_color=0x7f01017e;
        /**
         * The text displayed in the guidance view when the gesture is going to load
         * more items.
         */
        public static final int load_text=0x7f010183;
        /**
         * Clickable to loadmore footer view when it is pulled to refresh.
         */
        public static final int loadmore_enable=0x7f010185;
        /**
         * Indicate the max progress value of the progress bar.
         */
        public static final int max=0x7f01017a;
        /**
         * Indicate the progress value of the progress bar.
         */
        public static final int progress=0x7f010179;
        /**
         * Indicate the bar color, only support the indeterminate circle progress bar.
         */
        public static final int progress_bar_color=0x7f010180;
        /**
         * Indicate the color between the guidance view and the content view.
         */
        public static final int progress_bg_color=0x7f010181;
        /**
         * Indicate the progress color of the progress bar.
         */
        public static final int progress_color=0x7f010173;
        /**
         * Indicate the progress stroke width of the progress bar.
         */
        public static final int progress_stoke_width=0x7f010174;
        public static final int progress_text_color=0x7f01017c;
        /**
         * Indicate the progress text size of the progress bar.
         */
        public static final int progress_text_size=0x7f01017b;
        /**
         * Flag to indicate if the progress text is invisible.
         */
        public static final int progress_text_visibility=0x7f01017d;
        /**
         * Clickable to refresh header view when it is pulled to refresh.
         */
        public static final int pull_refresh_enable=0x7f010184;
        /**
         * The text displayed in the guidance view when the gesture is going to refresh
         * the content.
         */
        public static final int refresh_text=0x7f010182;
        /**
         * Indicates if the arrow display should be shown when progress = 0.
         */
        public static final int show_arrow=0x7f010175;
        /**
         * Indicate the inner circle radius of the progress bar.
         */
        public static final int inner_radius=0x7f010171;
    }
    public static final class id {
        public static final int invisible=0x7f100067;
        public static final int visible=0x7f100068;
    }
    public static final class string {
        public static final int app_name=0x7f09015f;
    }
    public static final class styleable {
        public static final int[] SHCircleProgressBar = {
            0x7f010171, 0x7f010172, 0x7f010173, 0x7f010174,
            0x7f010175, 0x7f010176, 0x7f010177, 0x7f010178,
            0x7f010179, 0x7f01017a, 0x7f01017b, 0x7f01017c,
            0x7f01017d
        };
        public static final int SHCircleProgressBar_arrow_height = 7;
        public static final int SHCircleProgressBar_arrow_width = 6;
        public static final int SHCircleProgressBar_background_color = 1;
        public static final int SHCircleProgressBar_enable_circle_background = 5;
        public static final int SHCircleProgressBar_inner_radius = 0;
        public static final int SHCircleProgressBar_max = 9;
        public static final int SHCircleProgressBar_progress = 8;
        public static final int SHCircleProgressBar_progress_color = 2;
        public static final int SHCircleProgressBar_progress_stoke_width = 3;
        public static final int SHCircleProgressBar_progress_text_color = 11;
        public static final int SHCircleProgressBar_progress_text_size = 10;
        public static final int SHCircleProgressBar_progress_text_visibility = 12;
        public static final int SHCircleProgressBar_show_arrow = 4;
        public static final int[] SHSwipeRefreshLayout = {
            0x7f01017e, 0x7f01017f, 0x7f010180, 0x7f010181,
            0x7f010182, 0x7f010183, 0x7f010184, 0x7f010185
        };
        public static final int SHSwipeRefreshLayout_guidance_text_color = 1;
        public static final int SHSwipeRefreshLayout_guidance_view_bg_color = 0;
        public static final int SHSwipeRefreshLayout_load_text = 5;
        public static final int SHSwipeRefreshLayout_loadmore_enable = 7;
        public static final int SHSwipeRefreshLayout_progress_bar_color = 2;
        public static final int SHSwipeRefreshLayout_progress_bg_color = 3;
        public static final int SHSwipeRefreshLayout_refresh_text = 4;
        public static final int SHSwipeRefreshLayout_pull_refresh_enable = 6;
    }
}
