/*
 * Gathers Android helpers for point-to-pixel conversion, RecyclerView decorations, screen and
 * status bar sizes, drawable tinting and sizing, number formatting, sharing and locale checks.
 * Several helpers read resources through App.getContext() instead of a passed Context, so that
 * context must be available before they are called. The spacing and drawable-size helpers convert
 * their inputs with pt2px, so callers give points, even where a parameter name says dp.
 */
package com.jalmetec.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.UriUtils;
import com.jalmetec.common.R;
import com.jalmetec.common.app.App;
import com.jalmetec.common.model.AppConstant;
import com.jalmetec.common.ui.widget.recyclerview.GridItemDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * ================================================
 * Des   : 一些工具方法集合
 * ================================================
 */
public class Utils {

    /**
     * 将pt转成Px单位.
     * 1pt = 1/72inch
     */
    public static int pt2px(Context context, float pt) {
        // Uses the horizontal physical density, and adding 0.5 before the int cast rounds positive
        // values to the nearest pixel: 10 pt at 320 xdpi is 44.44, plus 0.5, giving 44.
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        return (int) ((pt * xdpi / 72) + 0.5);
    }

    public static RecyclerView.ItemDecoration getDefaultGridItemDecoration(Context context, float spaceDp) {
        // The same spacing is used both ways over a transparent colour, so the decoration only
        // adds gaps.
        return getGridItemDecoration(context, R.color.transparent, spaceDp, spaceDp);
    }

    public static RecyclerView.ItemDecoration getGridItemDecoration(Context context, int colorResId, float horizontalSpaceDp, float verticalSpaceDp) {
        return new GridItemDecoration.Builder(context)
                .setColorResource(colorResId)/*//处理颜色*/
                .setHorizontalSpan(pt2px(context, horizontalSpaceDp))/*//处理横线*/
                .setVerticalSpan(pt2px(context, verticalSpaceDp))/*//处理竖线*/
                .setShowLastLine(false)
                .build();
    }

    public static int getStatusBarHeight() {
        int result = 0;
        Resources res = App.getContext().getResources();
        // Looks up the platform's own status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, and the method then returns 0 instead of throwing.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        // A new DisplayMetrics is filled on every call, so the sizes follow the current display
        // state, such as rotation.
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * dividerSize is a dimension resource id, not a pixel count, because it goes to sizeResId.
     */
    public static RecyclerView.ItemDecoration getDefaultDivider(Context context, int dividerSize) {
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(dividerSize)
                .colorResId(R.color.divider)
                .build();
    }

    /**
     * Same as getDefaultDivider but transparent, giving spacing without a visible line.
     */
    public static RecyclerView.ItemDecoration getEmptyDivider(Context context, int dividerSize) {
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(dividerSize)
                .colorResId(R.color.transparent)
                .build();
    }

    //动态更改 drawable color
    public static Drawable getTintDrawable(Context context, int idDrawable, int idColor)
    {
        // Wrapping lets DrawableCompat apply the tint across API levels; the colour id is first
        // resolved to an ARGB int.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, idDrawable));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, idColor));
        return drawable;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static Drawable getBoundDrawable(Context ctx, int drawableId, int boundSize) {


        // The square edge is converted from points, so 20 pt at 288 xdpi gives 80 px, and the
        // bounds are anchored at 0,0.
        int edge = pt2px(ctx, boundSize);


        Drawable drawable = ContextCompat.getDrawable(ctx, drawableId);
        drawable.setBounds(0, 0, edge, edge);

        return drawable;
    }

    public static Drawable getBoundDrawable(Context ctx, int drawableId, int w, int h) {


        // Width and height are converted separately, so a non-square size keeps its ratio in
        // pixels.
        int width = pt2px(ctx, w);
        int height = pt2px(ctx, h);

        Drawable drawable = ContextCompat.getDrawable(ctx, drawableId);
        drawable.setBounds(0, 0, width, height);

        return drawable;
    }

    public static Map<String, Object> getDefaultParams() {
        // Each call returns a new mutable map, so callers can add entries without affecting one
        // another.
        return new HashMap<>();
    }

    public static String getFormatCount(double d) {
        // The # placeholders allow at most one fraction digit, drop trailing zeros, add no
        // grouping separator and round half-even: 2.0 gives 2 and 2.25 gives 2.2.
        DecimalFormat df = new DecimalFormat("###########.#");
        return df.format(d);
    }

    public static String getFormatCount2(double d) {
        // Same, with up to two fraction digits: 1.5 stays 1.5 and 1.125 gives 1.12.
        DecimalFormat df = new DecimalFormat("###########.##");
        return df.format(d);
    }

    public static String getFormatCount3(double d) {
        // Whole numbers only, rounding half-even: 2.5 gives 2 and 3.5 gives 4.
        DecimalFormat df = new DecimalFormat("###########");
        return df.format(d);
    }


    public static RecyclerView.ItemDecoration getHeaderDecoration(final int size) {

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Only the item at adapter position 0 gets a top offset of size points; the other
                // items keep the offsets set by super, and a position of -1 (NO_POSITION) matches
                // nothing.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, Utils.pt2px(App.getContext(), size), 0, 0);
                }
            }
        };

    }

    public static String getDrawableResUrl(int resId) {
        // Builds a resource URI string by appending the numeric id, as decimal digits, to a fixed
        // scheme and package prefix.
        return "res://com.jalmetec.ydm/" + resId;
    }

    /**
     * 下拉刷新动画颜色
     */
    public static void setRefreshColor(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.color_3E85FF);
    }


    public static String getStringSplit(List<String> strings) {
        // Null and empty lists give an empty string; otherwise items are joined with commas and
        // the last trailing comma is removed, so [a, b] gives a,b, and a null item is written as
        // null.
        if (strings == null || strings.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String str : strings) {
            builder.append(str);
            builder.append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * 内容分享
     *
     * @param context
     * @param title
     */
    public static void share(Context context, String title, int resId) {
        // A Chinese locale shares an image from resources; any other language shares text built
        // from share_tips and AppConstant.getShareUrl().
        if (Utils.isZh()) {
            // resId must resolve to a BitmapDrawable for this cast to succeed.
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, resId)).getBitmap();
            String temp_img = context.getCacheDir() + File.separator + "image_share.png";
            File img = new File(temp_img);
            // The file name is fixed, so the PNG is written once and reused by later calls
            // whatever resId they pass.
            if (!img.exists()) {
                try {
                    OutputStream os = new FileOutputStream(temp_img);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

                    os.close();
                } catch (Exception e) {
                    // A partly written file is not kept for later shares.
                    img.delete();
                }
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // These flags let the receiving app open the URI returned by getFileUri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//格外授权
            shareIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, img));
            context.startActivity(Intent.createChooser(shareIntent, title));
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_tips, AppConstant.getShareUrl()));
            sendIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sendIntent, null));
        }
    }

    /**
     * 转换文件Uri
     *
     * @param context
     * @param file
     */
    public static Uri getFileUri(Context context, File file) {
        // Delegates to UriUtils.file2Uri; the context argument is not used here.
        return UriUtils.file2Uri(file);
    }

    public static boolean isZh() {
        // Only the language code of the app's current configuration locale is compared, so zh_CN
        // and zh_TW both count as Chinese; isEn and isJa work the same way.
        return App.getContext().getResources().getConfiguration().locale.getLanguage().equals("zh");
    }

    public static boolean isEn() {
        return App.getContext().getResources().getConfiguration().locale.getLanguage().equals("en");
    }

    public static boolean isJa() {
        return App.getContext().getResources().getConfiguration().locale.getLanguage().equals("ja");
    }

    public static String getTimeToString(String time){
        try {
            // Null or non-numeric strings are returned unchanged, while "75" is passed to the long
            // overload as 75 seconds.
            long times = Long.parseLong(time);
            time = getTimeToString(times);
        } catch (Exception e) {
        }
        return time;
    }

    public static String getTimeToString(long time) {
        // The value is in seconds, and negative values also take this first branch.
        if (time < 60) {
            return App.getContext().getString(R.string.time_str1, String.valueOf(time));
        } else if (time >= 3600) {
            // An hour or more is capped at the 59, 59 display of time_str3.
            return App.getContext().getString(R.string.time_str3, "59", "59");
        } else {
            long min = time / 60;
            long sec = time % 60;
            // 120 gives 2 through time_str2, while 125 gives 2 and a padded 05 through time_str3.
            if (sec == 0) {
                return App.getContext().getString(R.string.time_str2, String.valueOf(min));
            } else {
                return App.getContext().getString(R.string.time_str3, String.valueOf(min), sec < 10 ? ("0" + sec) : String.valueOf(sec));
            }
        }

    }
}
