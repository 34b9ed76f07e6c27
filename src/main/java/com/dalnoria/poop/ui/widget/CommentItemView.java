/*
 * A row view that inflates its own layout into itself and reads a title and a divider flag from
 * XML attributes. It offers setters for the title text, an optional avatar image and a trailing
 * enter icon. The avatar view is looked up by id on each call instead of being kept in a field.
 */
package com.dalnoria.poop.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoria.poop.R;
import com.jalmetec.common.ui.widget.UrlImageView;

public class CommentItemView extends LinearLayout {
    private final TextView tvTitle;
    private final ImageView ivEnter;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot set to true makes this LinearLayout the parent of the inflated children, so
        // the returned view is this view and the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_commentview, this, true);// + 为 this增加内容
        tvTitle = view.findViewById(R.id.title);
        ivEnter = view.findViewById(R.id.ivEnter);
        View line = view.findViewById(R.id.line);

        // Indices follow the order of the CommentViewStyle styleable: index 0 is read as the
        // divider flag and index 1 as the title.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentViewStyle);
        tvTitle.setText(typedArray.getString(1));
        // The divider stays visible when the attribute is absent.
        boolean isLine = typedArray.getBoolean(0, true);
        if(!isLine){
            line.setVisibility(GONE);
        }else {
            line.setVisibility(VISIBLE);
        }
        // After recycle the array goes back to the pool, so every read has to come before this
        // call.
        typedArray.recycle();
    }

    public void setImageUri(String url){
        // A null or empty URL leaves the current image unchanged.
        if(TextUtils.isEmpty(url)){
            return;
        }
        UrlImageView imageView = this.findViewById(R.id.ivAvatar);
        imageView.setImageURI(url);
    }

    public void setImageVisible(boolean isVisible){
        UrlImageView imageView = this.findViewById(R.id.ivAvatar);
        imageView.setVisibility(isVisible?VISIBLE:GONE);
    }

    /**
     * The int is taken as a string resource id, not as a number to display.
     */
    public void setContent(int id){
        tvTitle.setText(id);
    }

    public void setContent(String value){
        tvTitle.setText(value);
    }

    public void setEnterHide(boolean isHide){
        ivEnter.setVisibility(isHide?GONE:VISIBLE);
    }
}
