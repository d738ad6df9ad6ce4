/*
 * Holds the EditText of a search field, with a refresh hook that does nothing.
 */
package textfield;

import android.widget.EditText;

/**
 * A text field's clear button: app.browser.TabListClickListener's default branch empties editText,
 * then calls refreshState.
 */
public class SearchBox {
  /**
   * Public and final, so callers reach the field directly.
   */
  public final EditText editText;

  public SearchBox(EditText editText) {
    this.editText = editText;
  }

  /** No end icon is drawn here, so there is no state to refresh. */
  public void refreshState() {}
}
