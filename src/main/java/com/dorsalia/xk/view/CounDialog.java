/*
 * A Dialog whose texts and mode are kept in fields by chainable setters and applied only in show.
 * onCreate inflates dialog_coun, clears the window background and wires both buttons to forward
 * clicks to the listener. show calls super.show first, which runs onCreate on the first showing,
 * so the views exist before the fields are copied onto them. Neither button closes the dialog
 * itself; closing is left to the listener.
 */
package com.dorsalia.xk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsalia.xk.R;

/**
 * The app's dialog: a title, a message and one or two buttons. The setters chain; the texts are
 * put on the views when the dialog is shown.
 */
public class CounDialog extends Dialog {
    private TextView titleTv, messageTv;
    private Button positiveBn, negtiveBn;
    private View columnLineView;

    private String title, message, positive, negtive;
    private boolean isSingle = false;
    /**
     * May stay null; both button handlers check it, and clicks then do nothing.
     */
    private OnClickBottomListener onClickBottomListener;

    public CounDialog(Context context) {
        super(context, R.style.CounDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coun);
        // A transparent window background removes the theme's default backdrop, so only what the
        // layout draws is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleTv = findViewById(R.id.dialog_title);
        messageTv = findViewById(R.id.dialog_message);
        positiveBn = findViewById(R.id.dialog_positive);
        negtiveBn = findViewById(R.id.dialog_negtive);
        columnLineView = findViewById(R.id.dialog_column_line);
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        // Fields are applied after super.show, so setters called while the dialog is showing take
        // effect only on the next call to show.
        super.show();
        titleTv.setText(title);
        // A null or empty title hides the title view instead of leaving a blank line.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageTv.setText(message);
        // Null or empty button texts fall back to fixed default labels.
        positiveBn.setText(TextUtils.isEmpty(positive) ? "确定" : positive);
        negtiveBn.setText(TextUtils.isEmpty(negtive) ? "取消" : negtive);
        // In single mode both the negative button and columnLineView are hidden, leaving only the
        // positive button.
        negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        columnLineView.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    /**
     * This overloads Dialog's setTitle(CharSequence) rather than overriding it: a String argument
     * lands here, but a CharSequence that is not a String goes to Dialog's own method and is not
     * stored.
     */
    public CounDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CounDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CounDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CounDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    /** Only the positive button when true. */
    public CounDialog setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    /** Whether back and a touch outside close the dialog. */
    public CounDialog setCancele(boolean cancelable) {
        // Both flags always get the same value, so back and touch-outside cannot be set apart
        // through this method.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CounDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
