package com.jalmetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco image view for remote and res:// URIs, loaded with setImageURI(String). Rounding and
 * placeholders come from the fresco: attributes in the layout.
 */
public class UrlImageView extends SimpleDraweeView {

    public UrlImageView(Context context) {
        super(context);
    }

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UrlImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
