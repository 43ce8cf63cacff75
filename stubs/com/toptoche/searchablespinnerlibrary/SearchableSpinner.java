// Stand-in for the SearchableSpinner widget library, whose registry is gone.
// A Spinner whose click opens a dialog: the title (setTitle), a search box, and the adapter's items
// (their toString) that contain the typed text, ignoring case. Picking one selects it in the spinner;
// the positive button (setPositiveButton) just closes. Reads no custom XML attributes.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableSpinner extends Spinner {
    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String text) {
        positiveButton = text;
    }

    @Override
    public boolean performClick() {
        List<Integer> positions = new ArrayList<>();
        ArrayAdapter<String> shown = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        EditText search = new EditText(getContext());
        search.setSingleLine();
        LinearLayout top = new LinearLayout(getContext());
        top.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(20);
            top.addView(titleView);
        }
        top.addView(search);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setCustomTitle(top)
                .setAdapter(shown, (dialog, which) -> setSelection(positions.get(which)));
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, null);
        }
        filter("", positions, shown);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString(), positions, shown);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        builder.show();
        return true;
    }

    private void filter(String text, List<Integer> positions, ArrayAdapter<String> shown) {
        String wanted = text.toLowerCase(Locale.ROOT);
        positions.clear();
        shown.clear();
        for (int i = 0; getAdapter() != null && i < getAdapter().getCount(); i++) {
            String item = String.valueOf(getAdapter().getItem(i));
            if (item.toLowerCase(Locale.ROOT).contains(wanted)) {
                positions.add(i);
                shown.add(item);
            }
        }
    }
}
