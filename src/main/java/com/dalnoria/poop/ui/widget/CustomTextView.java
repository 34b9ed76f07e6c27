/*
 * A text view that takes its typeface from one of two fonts held by UserData, chosen by an integer
 * XML attribute when the view is constructed.
 */
package com.dalnoria.poop.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalnoria.poop.R;
import com.jalmetec.common.model.UserData;

public class CustomTextView extends AppCompatTextView {
    /**
     * Attribute values: KT (0) is the default and selects getKTypeFace, and JMT (1) selects
     * getJMTypeFace.
     */
    public static final int KT = 0;
    public static final int JMT = 1;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // A missing attribute falls back to KT; any value other than 0 or 1 keeps the inherited
        // typeface.
        int type = typedArray.getInteger(0, KT);
        if (type == KT) {
            setTypeface(UserData.getInstance().getKTypeFace());
        } else if (type == JMT) {
            setTypeface(UserData.getInstance().getJMTypeFace());
        }
        typedArray.recycle();
    }
}
