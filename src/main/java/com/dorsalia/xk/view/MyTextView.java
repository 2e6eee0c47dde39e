/*
 * Text view that keeps its three constructor forms as plain pass-throughs to the compat text view
 * and overrides only the focus query, whose single return statement reports true.
 */
package com.dorsalia.xk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView
{
    public MyTextView(final Context context) {
        super(context);
    }
    
    public MyTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MyTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public boolean isFocused() {
        String state = "\u06e4\u06e1\u06e8\u06e4\u06d7\u06e5\u06ec\u06e7\u06e8\u06d8\u06d7\u06dc\u06e8\u06dc\u06d8\u06e1\u06e4\u06e8\u06e1\u06d8\u06d7\u06d9\u06e7\u06e5\u06db\u06e7\u06e2\u06e1\u06e2\u06d6\u06d9\u06dc\u06e4\u06d6\u06e8\u06da\u06d6\u06e7\u06d8\u06df\u06d9\u06e0\u06e0\u06e2\u06e6";
        while (true) {
            // Each pass hashes the current state string and XORs it with fixed constants to pick a
            // branch; a value matching neither case goes to the default, which repeats the loop
            // with the state unchanged.
            switch (state.hashCode() ^ 0x281 ^ 0x25C ^ 0x28E ^ 0x7FC7BC54) {
                case -1533270921: {
                    // Replacing the state makes the next pass compute a different hash.
                    state = "\u06e0\u06e4\u06d8\u06d7\u06d9\u06d8\u06d8\u06db\u06e0\u06e5\u06e1\u06e8\u06df\u06e2\u06e7\u06d6\u06e7\u06db\u06e1\u06eb\u06dc\u06d8\u06d8\u06d8\u06e2\u06eb\u06ec\u06e0\u06db\u06e1\u06e6\u06d8";
                    continue;
                }
                case -599419691: {
                    // The method's only exit, so it can never report false.
                    return true;
                }
                default: {
                    continue;
                }
            }
        }
    }
}
