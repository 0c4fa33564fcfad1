/*
 * A toolbar-style view that inflates its own layout into itself and shows a title and a back icon.
 * Taps on the back icon are passed to a listener that can be set later. Every constructor calls
 * init, so the child views exist before any setter runs.
 */
package com.quavivex.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.app.common.R;

public class HeadBar extends FrameLayout{
    private ImageView backIcon;
    private TextView titleView;
    /**
     * May be null, in which case back taps do nothing; it is read at tap time, so it can be set or
     * replaced at any point.
     */
    private BackListener backListener;
    public HeadBar(Context context) {
        super(context);
        init();
    }
    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public HeadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init();
    }
   /**
    * GONE frees the icon's space as well as hiding it.
    */
   public void hideBackIcon() {
        backIcon.setVisibility(View.GONE);
   }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String text) {
       titleView.setText(text);
    }

    public void setBackListener(BackListener listener) {
        this.backListener = listener;
    }

    public void setBackNavIcon(int resId) {
        backIcon.setImageResource(resId);
    }

    private void init() {
        setBackgroundResource(R.color.color_toolbar);
        // Inflating with this view as root attaches the layout's children to this FrameLayout, so
        // the lookups on this and on view find the same children.
        View view = LayoutInflater.from(getContext()).inflate( R.layout.layout_headbar, this);
        titleView = findViewById(R.id.txt_toolbar_title);
        backIcon = view.findViewById(R.id.img_toolbar_back);
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    // The icon itself is passed so the listener can act on the view that was
                    // tapped.
                    backListener.onBackClick(backIcon);
                }
            }
        });
    }
    public interface BackListener {
        public void onBackClick(ImageView imageView);
    }
}
