// Stand-in for Edmodo's RangeBar (not served by any registry here): a View with a tick count and
// two thumb indices; a touch moves the nearer thumb to the touched tick and reports both indices.
package com.edmodo.rangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    private int mTickCount = 2;
    private int mLeftIndex = 0;
    private int mRightIndex = 1;
    private OnRangeBarChangeListener mListener;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTickCount(int tickCount) {
        mTickCount = tickCount;
        mLeftIndex = 0;
        mRightIndex = tickCount - 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action snaps the nearer thumb at once, unlike the library, which drags a
        // pressed thumb.
        int tick = Math.round(event.getX() * (mTickCount - 1) / getWidth());
        tick = Math.max(0, Math.min(mTickCount - 1, tick));
        if (tick < mLeftIndex || (tick <= mRightIndex && tick - mLeftIndex <= mRightIndex - tick)) {
            mLeftIndex = tick;
        } else {
            mRightIndex = tick;
        }
        if (mListener != null) {
            mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
        }
        return true;
    }

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }
}
