package textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.browser.ActionClickListener2;

/** A text field's clear button: shown while there is text, a click clears it. */
public class SearchBox implements TextWatcher {
  public final EditText editText;
  private final View clearButton;

  public SearchBox(EditText editText, View clearButton) {
    this.editText = editText;
    this.clearButton = clearButton;
    editText.addTextChangedListener(this);
    clearButton.setOnClickListener(new ActionClickListener2(3, this));
    refreshState();
  }

  public void refreshState() {
    clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override public void afterTextChanged(Editable s) {
    refreshState();
  }
}
