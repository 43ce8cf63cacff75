// Stand-in for the AndroidToggleSwitch widget library, whose registry is gone.
// A row of labelled positions, one checked (position 0 at first). The labels are the string array
// given by the standard android:entries attribute (no custom attributes are read); without it, two
// positions with no text. A click on another position checks it and tells the listener.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseToggleSwitch extends LinearLayout {
    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private int checked;
    private OnToggleSwitchChangeListener listener;

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] labels = a.getTextArray(0);
        a.recycle();
        if (labels == null || labels.length == 0) {
            labels = new CharSequence[]{"", ""};
        }
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setGravity(Gravity.CENTER);
            label.setPadding(padding, padding, padding, padding);
            label.setOnClickListener(v -> check(position));
            addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        check(0);
    }

    private void check(int position) {
        boolean changed = position != checked;
        checked = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setSelected(i == position);
            label.setBackgroundColor(i == position ? 0xFF424242 : 0xFFE0E0E0);
            label.setTextColor(i == position ? 0xFFFFFFFF : 0xFF424242);
        }
        if (changed && listener != null) {
            listener.onToggleSwitchChangeListener(position, true);
        }
    }

    public int getCheckedTogglePosition() {
        return checked;
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }
}
