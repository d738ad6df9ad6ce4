/*
 * Adds nothing to AppCompatTextView; its two constructors let it be built in code or inflated from
 * layouts.
 */
package com.fentalin.app.ui.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view. */
public class FentaLinTextView extends AppCompatTextView {
  public FentaLinTextView(Context context) {
    super(context);
  }

  public FentaLinTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
