/*
 * Builds a horizontal bar in code from four white text buttons, added left to right: menu, title,
 * cast and back. The title has weight 1, so it fills the space between the others. Menu and cast
 * taps go to mToolBarListener and are ignored while it is null. The cast tap reports the button's
 * selected state as it was, since a tap never flips it; only setSelectCastButton changes it. Back
 * gets its own ClickListener, built with id 3 and this bar.
 */
package com.fentalin.app.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.browser.ClickListener;

import com.fentalin.tcl.R;

/**
 * The screens' top bar: a menu button, the title, the cast button and the back button, each
 * reported to the screen's ToolBarListener.
 */
public class FentaLinToolBar extends LinearLayout {
  public interface ToolBarListener {
    void onBackClick();

    void onMenuClick();

    void onSelectCastClick(boolean selected);
  }

  public ToolBarListener mToolBarListener;
  private final TextView titleView;
  private final TextView castButton;

  public FentaLinToolBar(Context context) {
    this(context, null);
  }

  public FentaLinToolBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER_VERTICAL);
    setBackgroundColor(getResources().getColor(R.color.primary));
    TextView menuButton = button(R.string.toolbar_menu);
    menuButton.setOnClickListener(v -> {
      if (mToolBarListener != null) {
        mToolBarListener.onMenuClick();
      }
    });
    titleView = button(R.string.app_name);
    titleView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    castButton = button(R.string.toolbar_cast);
    castButton.setOnClickListener(v -> {
      if (mToolBarListener != null) {
        mToolBarListener.onSelectCastClick(castButton.isSelected());
      }
    });
    button(R.string.toolbar_back).setOnClickListener(new ClickListener(3, this));
  }

  private TextView button(int text) {
    TextView view = new FentaLinTextView(getContext());
    view.setText(text);
    view.setTextColor(Color.WHITE);
    // Converts 12 dp to pixels: at density 2.0 the padding is 24 px on every side.
    int pad = (int) (12 * getResources().getDisplayMetrics().density);
    view.setPadding(pad, pad, pad, pad);
    addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    return view;
  }

  public void setToolBarListener(ToolBarListener listener) {
    mToolBarListener = listener;
  }

  public CharSequence getTitle() {
    return titleView.getText();
  }

  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  /** Marks the cast button while a TV is selected. */
  public void setSelectCastButton(boolean selected) {
    castButton.setSelected(selected);
    // Accent while selected and primary otherwise, so an unselected button blends into the bar's
    // own background.
    castButton.setBackgroundColor(getResources().getColor(selected ? R.color.accent : R.color.primary));
  }
}
