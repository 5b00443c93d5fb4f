package com.king.amrany_omar.main_files;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog showing layout at gravity (the bottom for the ringtone choices). A width or height of
 * 0 keeps the layout's own size.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int width, int height, int layout, int style, int gravity, int animStyle) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(gravity);
        window.setWindowAnimations(animStyle);
        window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
